package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.sys.bean.entity.SysRoleMenu;

/**
 * <p>
 * 角色菜单 Mapper 接口
 * </p>
 *
 */
public interface SysRoleMenuMapper extends BaseMapper<SysRoleMenu> {


}
