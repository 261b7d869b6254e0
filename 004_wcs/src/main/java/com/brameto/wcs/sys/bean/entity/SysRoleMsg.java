/*
 * Maps sys_role_msg, linking a role to a message with one row per pair; mesId is an Integer like
 * SysMsg.id, while roleId is a Long like SysRole.roleId.
 */
package com.brameto.wcs.sys.bean.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@TableName("sys_role_msg")
@ApiModel("角色与消息对应关系")
public class SysRoleMsg implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty(notes = "id")
    private Long id;
    @ApiModelProperty(notes = "角色ID")
    private Long roleId;
    /**
     * Refers to SysMsg.id.
     */
    @ApiModelProperty(notes = "消息ID")
    private Integer mesId;
}
