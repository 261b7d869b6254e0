package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.sys.bean.entity.SysUser;

/**
 * <p>
 * 用户 Mapper 接口
 * </p>
 *
 */
public interface SysUserMapper extends BaseMapper<SysUser> {

}
