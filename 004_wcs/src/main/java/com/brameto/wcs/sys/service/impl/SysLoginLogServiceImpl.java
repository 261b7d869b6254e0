package com.brameto.wcs.sys.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.wcs.sys.bean.entity.SysLoginLog;
import com.brameto.wcs.sys.mapper.SysLoginLogMapper;
import com.brameto.wcs.sys.service.SysLoginLogService;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 登录日志 服务实现类
 * </p>
 *
 *
 */
@Lazy
@Service
public class SysLoginLogServiceImpl extends ServiceImpl<SysLoginLogMapper, SysLoginLog> implements SysLoginLogService {

}
