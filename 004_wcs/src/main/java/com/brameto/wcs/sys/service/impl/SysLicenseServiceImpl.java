package com.brameto.wcs.sys.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.wcs.sys.bean.entity.SysLicense;
import com.brameto.wcs.sys.mapper.SysLicenseMapper;
import com.brameto.wcs.sys.service.SysLicenseService;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 授权证书生成 服务实现类
 * </p>
 *
 *
 */
@Lazy
@Service
public class SysLicenseServiceImpl extends ServiceImpl<SysLicenseMapper, SysLicense> implements SysLicenseService {

}
