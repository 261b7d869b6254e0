/*
 * Keeps the role-to-menu link table: it replaces a role's menus by deleting and then inserting,
 * lists a role's menu ids, and deletes the links of several roles at once.
 */
package com.brameto.wcs.sys.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.wcs.sys.bean.entity.SysRoleMenu;
import com.brameto.wcs.sys.mapper.SysRoleMenuMapper;
import com.brameto.wcs.sys.service.SysRoleMenuService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 角色与菜单对应关系 服务实现类
 * </p>
 *
 *
 */
@Service
public class SysRoleMenuServiceImpl extends ServiceImpl<SysRoleMenuMapper, SysRoleMenu> implements SysRoleMenuService {

    /**
     * Runs in one transaction, so a failed batch insert also rolls back the earlier delete. For
     * example, role 3 with menus [10, 11] first loses all its old rows, then gets rows (3,10) and
     * (3,11).
     */
    @Override
    @Transactional
    public boolean saveOrUpdate(Long roleId, List<Long> menuIdList) {
        //先删除角色与菜单关系
        baseMapper.delete(Wrappers.<SysRoleMenu>query().lambda().eq(SysRoleMenu::getRoleId, roleId));
        // A null or empty list leaves the role with no menus and returns false, even though the
        // delete has already run.
        if (CollUtil.isNotEmpty(menuIdList)) {
            List<SysRoleMenu> list = new ArrayList<>();
            menuIdList.forEach(id -> {
                SysRoleMenu sysRoleMenu = new SysRoleMenu();
                sysRoleMenu.setRoleId(roleId);
                sysRoleMenu.setMenuId(id);
                list.add(sysRoleMenu);
            });
            //保存角色与菜单关系
            return this.saveBatch(list);
        }
        return false;
    }

    @Override
    public List<Long> listMenuIdByRole(Long roleId) {
        // Gives an empty list when the role has no links.
        return baseMapper.selectList(Wrappers.<SysRoleMenu>query().lambda().eq(SysRoleMenu::getRoleId, roleId)).stream().map(SysRoleMenu::getMenuId).collect(Collectors.toList());
    }

    @Override
    public int removeMenuByRole(List<Long> roleIds) {
        // Deletes the rows whose role id is in roleIds and returns the count the mapper reports.
        return baseMapper.delete(Wrappers.<SysRoleMenu>update().lambda().in(SysRoleMenu::getRoleId, roleIds));
    }
}
