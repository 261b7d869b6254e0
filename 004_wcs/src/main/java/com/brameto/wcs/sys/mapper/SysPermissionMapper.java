package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.sys.bean.entity.SysPermission;

/**
 * <p>
 * 权限 Mapper 接口
 * </p>
 *
 */
public interface SysPermissionMapper extends BaseMapper<SysPermission> {

}
