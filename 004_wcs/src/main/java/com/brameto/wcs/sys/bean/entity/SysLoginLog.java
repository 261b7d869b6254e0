/*
 * Maps one row of sys_login_log: who logged in, from which address and client, with which request,
 * and when.
 */
package com.brameto.wcs.sys.bean.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

@Data
@TableName("sys_login_log")
@ApiModel("登录日志")
public class SysLoginLog implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The id is assigned by the database on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty(notes = "id")
    private Long id;
    /**
     * The camel-case userName maps to user_name under MyBatis-Plus default naming, unlike the
     * username field of SysLog.
     */
    @ApiModelProperty(notes = "用户名")
    private String userName;
    @ApiModelProperty(notes = "请求地址")
    private String requestUri;
    @ApiModelProperty(notes = "浏览器信息")
    private String userAgent;
    @ApiModelProperty(notes = "请求方式")
    private String requestMethod;
    @ApiModelProperty(notes = "IP地址")
    private String requestIp;
    /**
     * A LocalDateTime carries no zone, so the stored value is in whatever zone the writer used.
     */
    @ApiModelProperty(notes = "登录时间")
    private LocalDateTime createTime;
}
