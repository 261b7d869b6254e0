/*
 * Manages role rows and keeps each role's menu links in step through SysRoleMenuService. Each
 * write that touches both the role and its links runs in one Spring transaction, so the role row
 * and its links commit together.
 */
package com.brameto.wcs.sys.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.wcs.sys.bean.entity.SysRole;
import com.brameto.wcs.sys.mapper.SysRoleMapper;
import com.brameto.wcs.sys.service.SysRoleMenuService;
import com.brameto.wcs.sys.service.SysRoleService;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 角色 服务实现类
 * </p>
 *
 *
 */
@Service
@RequiredArgsConstructor
public class SysRoleServiceImpl extends ServiceImpl<SysRoleMapper, SysRole> implements SysRoleService {

    private final SysRoleMenuService sysRoleMenuService;

    /**
     * The ids of the roles the user created.
     */
    @Override
    public List<Long> queryRoleIdList(Long userId) {
        // Only the roleId column is selected, filtered by the creator's user id; a user who
        // created no roles gets an empty list.
        return baseMapper.selectList(Wrappers.<SysRole>query().lambda()
                        .select(SysRole::getRoleId)
                        .eq(SysRole::getCreateUserId, userId))
                .stream().map(SysRole::getRoleId).collect(Collectors.toList());
    }

    @Override
    @Transactional
    public void deleteBath(Long[] roleIds) {
        // A null or empty array returns before any delete.
        if (roleIds == null || roleIds.length == 0) {
            return;
        }
        // The links go first, then the role rows, both inside one transaction.
        List<Long> ids = Arrays.asList(roleIds);
        //删除角色与菜单关联
        sysRoleMenuService.removeMenuByRole(ids);
        //删除角色
        baseMapper.deleteBatchIds(ids);
    }

    @Override
    @Transactional
    public void saveRoleMenu(SysRole role) {
        // The create time is set here, overwriting any value the caller sent.
        role.setCreateTime(new Date());
        // Saving first lets the link step read the role id that the insert fills in.
        this.save(role);
        //保存角色与菜单关系
        sysRoleMenuService.saveOrUpdate(role.getRoleId(), role.getMenuIdList());
    }

    /**
     * A null menu list leaves the role's menus as they are; any other list replaces them.
     */
    @Override
    @Transactional
    public void updateRoleMenu(SysRole role) {
        // Fields the caller left null are skipped by updateById, so a partial role object updates
        // only what it carries.
        this.updateById(role);
        //更新角色与菜单关系
        if (role.getMenuIdList() != null) {
            sysRoleMenuService.saveOrUpdate(role.getRoleId(), role.getMenuIdList());
        }
    }
}
