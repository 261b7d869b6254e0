/*
 * Maps one sys_license row as a MyBatis-Plus active-record model, holding a machine code, its
 * generated license code and a validity flag that the check controller creates, looks up and
 * updates.
 */
package com.brameto.wcs.sys.bean.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Builder
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("sys_license")
@ApiModel("客户端授权")
public class SysLicense extends Model<SysLicense> implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Left null when built, so the database assigns the key on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty(notes = "id")
    private Integer id;
    @ApiModelProperty(notes = "用户名")
    private String userName;
    @ApiModelProperty(notes = "机器编码")
    private String machineCode;
    @ApiModelProperty(notes = "授权码")
    private String licenseCode;
    @ApiModelProperty(notes = "创建时间")
    private Date createTime;
    @ApiModelProperty(notes = "过期时间")
    private Date outTime;
    /**
     * Stored as text: the check controller writes "0" when a machine registers and "1" once its
     * codes match.
     */
    @ApiModelProperty(notes = "是否有效")
    private String isValid;
}
