/*
 * Keeps the user-to-role link table: it lists role ids per user and user ids per role, and
 * replaces a user's roles by deleting them all, then batch-inserting the given ones.
 */
package com.brameto.wcs.sys.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.wcs.sys.bean.entity.SysUserRole;
import com.brameto.wcs.sys.mapper.SysUserRoleMapper;
import com.brameto.wcs.sys.service.SysUserRoleService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户与角色对应关系 服务实现类
 * </p>
 *
 *
 */
@Service
public class SysUserRoleServiceImpl extends ServiceImpl<SysUserRoleMapper, SysUserRole> implements SysUserRoleService {

    @Override
    public List<Long> listRoleByUser(Long userId) {
        return baseMapper.selectList(Wrappers.<SysUserRole>query().lambda().eq(SysUserRole::getUserId, userId)).stream().map(SysUserRole::getRoleId).collect(Collectors.toList());
    }

    @Override
    public List<Long> listUserByRole(Long roleId) {
        // This is the listRoleByUser query with the columns swapped: it filters on role id and
        // returns user ids.
        return baseMapper.selectList(Wrappers.<SysUserRole>query().lambda().eq(SysUserRole::getRoleId, roleId)).stream().map(SysUserRole::getUserId).collect(Collectors.toList());
    }

    @Override
    public boolean updateRoleByUser(Long userId, Long[] roleIds) {
        //先删除用户与角色关系
        baseMapper.delete(Wrappers.<SysUserRole>query().lambda().eq(SysUserRole::getUserId, userId));
        // A null array leaves the user with no roles and returns false; an empty array goes on to
        // call saveBatch with no rows.
        if(roleIds == null){
            return false;
        }
        List<SysUserRole> list = new ArrayList<>();
        // For example, user 5 with roleIds {1, 2} gets rows (5,1) and (5,2), in array order.
        Arrays.asList(roleIds).forEach(id -> {
            SysUserRole userRole = new SysUserRole();
            userRole.setUserId(userId);
            userRole.setRoleId(id);
            list.add(userRole);
        });
        //保存用户与角色关系
        return this.saveBatch(list);
    }
}
