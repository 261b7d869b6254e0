package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.sys.bean.entity.SysMenu;

/**
 * <p>
 * 菜单 Mapper 接口
 * </p>
 *
 */
public interface SysMenuMapper extends BaseMapper<SysMenu> {

}
