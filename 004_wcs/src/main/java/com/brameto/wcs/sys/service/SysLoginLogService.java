package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.entity.SysLoginLog;

/**
 * <p>
 * 登录日志 服务类
 * </p>
 */
public interface SysLoginLogService extends IService<SysLoginLog> {

}
