package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.entity.SysLog;

/**
 * <p>
 * 操作日志 服务类
 * </p>
 *
 *
 */
public interface SysLogService extends IService<SysLog> {

}
