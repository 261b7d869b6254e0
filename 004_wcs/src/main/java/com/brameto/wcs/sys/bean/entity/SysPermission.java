/*
 * Maps sys_permission, which pairs a permission code with a readable name and the endpoint address
 * it belongs to.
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
@TableName("sys_permission")
@ApiModel("权限")
public class SysPermission implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Integer id assigned by the database.
     */
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty(notes = "id")
    private Integer id;
    /**
     * Stored as plain text; the colon-separated form is not enforced here.
     */
    @ApiModelProperty(notes = "权限标识，如 sys:user:list")
    private String permission;
    @ApiModelProperty(notes = "权限名称")
    private String name;
    @ApiModelProperty(notes = "接口地址")
    private String url;
}
