/*
 * A password change body in which both the old and the new password must be non-blank.
 */
package com.brameto.wcs.sys.bean.rp;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class UserPasswordRp {
    @NotBlank(message = "原密码不能为空")
    private String oldPassword;

    @NotBlank(message = "新密码不能为空")
    private String newPassword;
}
