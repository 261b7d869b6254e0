/*
 * Answers three client start-up checks. version compares a string with the newest stored version
 * row. license looks up a machine code and stores it as pending when it is new. register turns a
 * pending row valid when both of its codes match. license and register share the sys_license rows,
 * so a machine must call license first to create a row before register can find it; after
 * register, license reports that machine as authorized.
 */
package com.brameto.wcs.sys.controller;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brameto.common.auth.annotation.AuthIgnore;
import com.brameto.common.auth.base.AbstractController;
import com.brameto.common.core.entity.R;
import com.brameto.common.core.entity.RM;
import com.brameto.common.core.utils.StringUtil;
import com.brameto.wcs.sys.bean.entity.SysLicense;
import com.brameto.wcs.sys.bean.entity.SysVersionInfo;
import com.brameto.wcs.sys.bean.rp.LicenseRp;
import com.brameto.wcs.sys.service.SysLicenseService;
import com.brameto.wcs.sys.service.SysVersionInfoService;

import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
@Validated
@RequestMapping("/sys/check")
public class SysCheckController extends AbstractController {
    private final SysVersionInfoService sysVersionInfoService;
    private final SysLicenseService sysLicenseService;

    @AuthIgnore
    @ApiOperation(value = "校验版本信息", notes = "校验版本信息")
    @PostMapping("/version")
    public R version(@NotNull(message = "版本信息不能为空") String version) {
        List<SysVersionInfo> versions = sysVersionInfoService.list();
        if (versions == null || versions.isEmpty()) {
            return R.error("未发现版本信息");
        }
        // The last element of list() is taken as current, so with rows holding "1.0" then "1.1"
        // only "1.1" passes; the order is whatever the service returns.
        SysVersionInfo cv = versions.get(versions.size() - 1);
        if (version.equals(cv.getVersion())) {
            return R.ok("版本验证成功!");
        }
        return R.error("版本不符!");
    }

    @AuthIgnore
    @ApiOperation(value = "校验授权信息", notes = "校验授权信息")
    @PostMapping("/license")
    public RM license(@NotNull(message = "机器信息不能为空") String machineCode) {
        List<SysLicense> licenses = sysLicenseService.list(Wrappers.<SysLicense>query().lambda().eq(SysLicense::getMachineCode, machineCode));
        String isNeedField = "isNeedLicense";
        if (licenses == null) {
            return RM.error("设备ID已经存在!").put(isNeedField, false);
        }
        if (licenses.size() > 0) {
            SysLicense license = licenses.get(0);
            // A found machine counts as authorized only when its flag is exactly "1"; "0" means
            // registered but not yet approved, so the client is told it still needs a license.
            if (license.getIsValid().equals("1")) {
                return RM.ok("设备已被授权!").put(isNeedField, false);
            } else {
                return RM.error("设备未授权!").put(isNeedField, true);
            }
        } else {
            // Unknown machine: stored with a generated license code and flag "0"; the reply is
            // still an error with isNeedLicense=true because approval only comes later through
            // register.
            boolean result = sysLicenseService.save(SysLicense.builder()
                    .machineCode(machineCode)
                    .licenseCode(StringUtil.getLicenseCode())
                    .isValid("0")
                    .createTime(new Date()).build());
            if (result) {
                return RM.error("机器注册成功，等待授权!").put(isNeedField, true);
            } else {
                return RM.error("服务器可能有点小故障!").put(isNeedField, false);
            }
        }
    }

    @AuthIgnore
    @ApiOperation(value = "注册授权信息", notes = "注册授权信息")
    @PostMapping("/register")
    public R register(@RequestBody @Validated LicenseRp licenseRp) {
        // Both conditions must hold: the request's registerCode is matched against licenseCode and
        // its license field against machineCode.
        SysLicense license = sysLicenseService.getOne(Wrappers.<SysLicense>query().lambda().eq(SysLicense::getLicenseCode, licenseRp.getRegisterCode())
                .eq(SysLicense::getMachineCode, licenseRp.getLicense()));
        if (license != null) {
            license.setUserName(licenseRp.getUserName());
            license.setIsValid("1");
            sysLicenseService.updateById(license);
            return R.ok("注册码验证成功!");
        }
        return R.error("注册码验证失败!");
    }
}
