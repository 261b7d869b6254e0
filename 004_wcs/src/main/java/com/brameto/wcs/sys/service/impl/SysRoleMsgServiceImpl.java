/*
 * Manages the role-to-message link table, adding to the generic CRUD service one bulk delete of
 * links by role id.
 */
package com.brameto.wcs.sys.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.wcs.sys.bean.entity.SysRoleMsg;
import com.brameto.wcs.sys.mapper.SysRoleMsgMapper;
import com.brameto.wcs.sys.service.SysRoleMsgService;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 角色与消息对应关系 服务实现类
 * </p>
 *
 *
 */
@Lazy
@Service
public class SysRoleMsgServiceImpl extends ServiceImpl<SysRoleMsgMapper, SysRoleMsg> implements SysRoleMsgService {


    @Override
    public int removeMsgByRole(List<Long> roleIds) {
        // Removes every link whose role id is in roleIds and returns the deleted row count; the
        // update wrapper only carries the condition.
        return baseMapper.delete(Wrappers.<SysRoleMsg>update().lambda().in(SysRoleMsg::getRoleId, roleIds));
    }
}
