/*
 * Carries a register code and a machine code, both required to be non-blank, plus an optional user
 * name.
 */
package com.brameto.wcs.sys.bean.rp;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class LicenseRp {
    @NotBlank(message = "注册码不能为空")
    private String registerCode;

    /**
     * 机器码
     */
    @NotBlank(message = "机器码不能为空")
    private String license;

    private String userName;
}
