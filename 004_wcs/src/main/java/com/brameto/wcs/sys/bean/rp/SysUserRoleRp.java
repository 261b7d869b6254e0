/*
 * Assigns roles to one user; userId is required, while roleIds may be null.
 */
package com.brameto.wcs.sys.bean.rp;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class SysUserRoleRp {
    @NotNull(message = "用户Id不能为空")
    private Long userId;

    private Long[] roleIds;
}
