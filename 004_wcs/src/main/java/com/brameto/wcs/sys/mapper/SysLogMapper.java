package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.sys.bean.entity.SysLog;

/**
 * <p>
 * 系统日志 Mapper 接口
 * </p>
 *
 */
public interface SysLogMapper extends BaseMapper<SysLog> {

}
