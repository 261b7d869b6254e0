/*
 * Maps the sys_log table that SysLogAspect fills, one row per annotated call, with an id generated
 * by the database.
 */
package com.brameto.wcs.sys.bean.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
@TableName("sys_log")
@ApiModel("系统日志")
public class SysLog implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * AUTO lets the database assign the id on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty(notes = "id")
    private Long id;
    @ApiModelProperty(notes = "用户名")
    private String username;
    @ApiModelProperty(notes = "用户操作")
    private String operation;
    @ApiModelProperty(notes = "请求方法")
    private String method;
    /**
     * A JSON array of the call's arguments as Gson wrote it.
     */
    @ApiModelProperty(notes = "请求参数")
    private String params;
    /**
     * Milliseconds from before the call until its finally block, so failed calls are timed as
     * well.
     */
    @ApiModelProperty(notes = "执行时长(毫秒)")
    private Long time;
    @ApiModelProperty(notes = "IP地址")
    private String ip;
    @ApiModelProperty(notes = "创建时间")
    private Date createDate;
}
