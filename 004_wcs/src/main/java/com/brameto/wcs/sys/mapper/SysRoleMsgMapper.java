package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.sys.bean.entity.SysRoleMsg;

/**
 * <p>
 * 角色消息表 Mapper 接口
 * </p>
 *
 */
public interface SysRoleMsgMapper extends BaseMapper<SysRoleMsg> {

}
