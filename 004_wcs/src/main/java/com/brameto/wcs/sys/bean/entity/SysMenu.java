/*
 * Maps sys_menu rows and is also the request body for adding and updating menus. The Add and
 * Update validation groups decide which fields must be present, so menuId is required only on
 * update. Extending Model gives each instance active-record methods such as insert and updateById.
 * The open flag is not a column and is only carried in memory.
 */
package com.brameto.wcs.sys.bean.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import com.brameto.common.core.validator.group.Add;
import com.brameto.common.core.validator.group.Update;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 菜单管理. The ids are fixed by MenuConfig and inserted as given; a menu added without an id
 * gets the column's AUTO_INCREMENT value.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("sys_menu")
@ApiModel("菜单")
public class SysMenu extends Model<SysMenu> implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(value = "menu_id", type = IdType.INPUT)
    @NotNull(message = "菜单Id不能为空", groups = Update.class)
    @ApiModelProperty(notes = "菜单ID")
    private Long menuId;
    /**
     * Zero marks a top-level menu, so null is refused while 0 passes.
     */
    @NotNull(message = "上级菜单不能为空", groups = {Add.class, Update.class})
    @ApiModelProperty(notes = "父菜单ID，一级菜单为0")
    private Long parentId;
    @NotBlank(message = "菜单名称不能为空", groups = {Add.class, Update.class})
    @ApiModelProperty(notes = "菜单名称")
    private String name;
    @ApiModelProperty(notes = "菜单URL")
    private String url;
    /**
     * Comma-separated permission codes; "sys:user:list,sys:user:save" holds two.
     */
    @ApiModelProperty(notes = "授权(权限id，多个用逗号分隔)")
    private String perms;
    /**
     * Only presence is validated, not whether the value is 0, 1 or 2.
     */
    @NotNull(message = "菜单类型不能为空", groups = {Add.class, Update.class})
    @ApiModelProperty(notes = "类型 0：目录 1：菜单 2：按钮")
    private Integer type;
    @ApiModelProperty(notes = "菜单图标")
    private String icon;
    @ApiModelProperty(notes = "排序")
    private Integer orderNum;
    @ApiModelProperty(notes = "是否可点击")
    private Integer isClick;
    @ApiModelProperty(notes = "是否自动创建点击")
    private Integer isAutoCreateClick;
    @ApiModelProperty(notes = "是否添加展开")
    private Integer isAddExpander;
    /**
     * exist = false keeps the field out of every generated SELECT, INSERT and UPDATE.
     */
    @TableField(exist = false)
    @ApiModelProperty(notes = "树是否展开")
    private Boolean open;
}
