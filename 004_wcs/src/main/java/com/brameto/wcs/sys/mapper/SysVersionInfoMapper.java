package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.sys.bean.entity.SysVersionInfo;

/**
 * <p>
 * 版本信息表 Mapper 接口
 * </p>
 *
 */
public interface SysVersionInfoMapper extends BaseMapper<SysVersionInfo> {

}
