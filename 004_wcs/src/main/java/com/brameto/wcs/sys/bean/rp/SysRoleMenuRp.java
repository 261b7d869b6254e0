/*
 * Request body binding one role to an array of menu ids; both required, role id non-negative.
 */
package com.brameto.wcs.sys.bean.rp;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class SysRoleMenuRp {
    @NotNull(message = "角色Id不能为空")
    @Min(value = 0, message = "角色Id必须为正整数")
    private Long roleId;

    @NotNull(message = "菜单列表不能为空")
    private Long[] menuIds;
}
