package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.sys.bean.entity.SysLicense;

/**
 * <p>
 * 授权 Mapper 接口
 * </p>
 *
 */
public interface SysLicenseMapper extends BaseMapper<SysLicense> {

}
