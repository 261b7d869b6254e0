package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.sys.bean.entity.SysLoginLog;

/**
 * <p>
 * 用户登陆日志 Mapper 接口
 * </p>
 *
 */
public interface SysLoginLogMapper extends BaseMapper<SysLoginLog> {

}
