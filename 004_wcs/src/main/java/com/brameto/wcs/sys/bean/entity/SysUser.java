/*
 * Maps sys_user and also serves as the add and update request body: username is required only when
 * adding, and userId only when updating. roleIdList is not a column; the roles themselves are kept
 * as sys_user_role rows.
 */
package com.brameto.wcs.sys.bean.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.core.validator.group.Add;
import com.brameto.common.core.validator.group.Update;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@TableName("sys_user")
@ApiModel("系统用户")
public class SysUser implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * AUTO takes the id from the database on insert, so an Add request leaves it out.
     */
    @TableId(value = "user_id", type = IdType.AUTO)
    @NotNull(message = "用户Id不能为空", groups = Update.class)
    @ApiModelProperty(notes = "用户ID")
    private Long userId;
    @NotBlank(message = "用户名不能为空", groups = Add.class)
    @ApiModelProperty(notes = "用户名")
    private String username;
    /**
     * Stored encoded with the BCrypt encoder; in the login body the same field carries the plain
     * password.
     */
    @ApiModelProperty(notes = "密码(加密保存)")
    private String password;
    @ApiModelProperty(notes = "状态")
    private Integer status;
    @ApiModelProperty(notes = "创建者ID")
    private Long createUserId;
    @ApiModelProperty(notes = "创建时间")
    private Date createTime;
    @TableField(exist = false)
    @ApiModelProperty(notes = "角色ID列表")
    private List<Long> roleIdList;
}
