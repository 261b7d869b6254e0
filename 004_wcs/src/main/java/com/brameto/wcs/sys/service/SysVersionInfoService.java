package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.entity.SysVersionInfo;

/**
 * <p>
 * 版本信息 服务类
 * </p>
 *
 *
 */
public interface SysVersionInfoService extends IService<SysVersionInfo> {

}
