package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.sys.bean.entity.SysRole;

/**
 * <p>
 * 角色 Mapper 接口
 * </p>
 *
 */
public interface SysRoleMapper extends BaseMapper<SysRole> {

}
