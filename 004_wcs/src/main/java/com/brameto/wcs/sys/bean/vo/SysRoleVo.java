package com.brameto.wcs.sys.bean.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * A role and whether the user holds it.
 */
@Data
public class SysRoleVo implements Serializable {
    private Long roleId;
    private String roleName;
    private String remark;
    private Boolean check;
}
