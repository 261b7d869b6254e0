package com.brameto.wcs.sys.bean.ex;

import com.brameto.wcs.sys.bean.entity.SysUser;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A row of the user list: the user and the names of its roles.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("用户列表项")
public class SysUserEx extends SysUser {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty(notes = "角色名称，多个用逗号分隔")
    private String roleNames;
}
