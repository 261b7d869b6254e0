/*
 * Maps sys_user_role, one row per role held by a user; SysUserRoleRp carries a whole set of role
 * ids for one user at a time.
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
@TableName("sys_user_role")
@ApiModel("用户与角色对应关系")
public class SysUserRole implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty(notes = "id")
    private Long id;
    /**
     * Matches SysUser.userId.
     */
    @ApiModelProperty(notes = "用户ID")
    private Long userId;
    /**
     * Matches SysRole.roleId.
     */
    @ApiModelProperty(notes = "角色ID")
    private Long roleId;
}
