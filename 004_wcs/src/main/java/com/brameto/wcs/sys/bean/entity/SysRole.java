/*
 * Maps sys_role and doubles as the add and update request body: roleName is required in both
 * groups, roleId only on update. menuIdList is not a column; it carries the menus granted to the
 * role, which are kept as sys_role_menu rows.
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
@TableName("sys_role")
@ApiModel("角色")
public class SysRole implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * AUTO takes the id from the database, so an Add request leaves it out.
     */
    @TableId(value = "role_id", type = IdType.AUTO)
    @NotNull(message = "角色Id不能为空", groups = Update.class)
    @ApiModelProperty(notes = "角色ID")
    private Long roleId;
    @NotBlank(message = "角色名称不能为空", groups = {Add.class, Update.class})
    @ApiModelProperty(notes = "角色名称")
    private String roleName;
    @ApiModelProperty(notes = "备注")
    private String remark;
    /**
     * The userId of the SysUser who created the role.
     */
    @ApiModelProperty(notes = "创建者ID")
    private Long createUserId;
    @ApiModelProperty(notes = "创建时间")
    private Date createTime;
    @TableField(exist = false)
    @ApiModelProperty(notes = "菜单ID列表")
    private List<Long> menuIdList;
}
