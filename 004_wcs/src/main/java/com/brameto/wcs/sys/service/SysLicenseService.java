package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.entity.SysLicense;

/**
 * <p>
 * 授权证书生成 服务类
 * </p>
 *
 *
 */
public interface SysLicenseService extends IService<SysLicense> {

}
