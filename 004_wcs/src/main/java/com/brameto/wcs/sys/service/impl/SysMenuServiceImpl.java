/*
 * Reads and validates menu rows through the base mapper, and narrows them to the menus a user may
 * see through role links. queryUserList goes from a user to its role ids (SysUserRoleService),
 * then to menu ids (SysRoleMenuService), then to menu rows sorted by orderNum; user id 1 skips
 * this narrowing and gets every menu. queryListParentId lists the children of one parent, where a
 * null id list means no limit and an empty one means no rows. verifyForm enforces the nesting:
 * catalogs and menus sit under a catalog or the root (parent id 0), and buttons sit under a menu.
 */
package com.brameto.wcs.sys.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.common.core.exception.RRException;
import com.brameto.wcs.sys.bean.entity.SysMenu;
import com.brameto.wcs.sys.bean.entity.SysRoleMenu;
import com.brameto.wcs.sys.mapper.SysMenuMapper;
import com.brameto.wcs.sys.service.SysMenuService;
import com.brameto.wcs.sys.service.SysRoleMenuService;
import com.brameto.wcs.sys.service.SysUserRoleService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 菜单管理 服务实现类
 * </p>
 *
 *
 */
@Service
@RequiredArgsConstructor
public class SysMenuServiceImpl extends ServiceImpl<SysMenuMapper, SysMenu> implements SysMenuService {

    /**
     * 超级管理员, sees every menu
     */
    private static final Long SUPER_ADMIN = 1L;

    /**
     * 菜单类型: 目录 0, 菜单 1, 按钮 2
     */
    private static final int TYPE_CATALOG = 0;
    private static final int TYPE_MENU = 1;
    /**
     * Buttons are left out by queryNotButtonList, and verifyForm accepts them only under a menu.
     */
    private static final int TYPE_BUTTON = 2;

    /**
     * Used only by listMenuIdByUser, to turn a user id into its role ids.
     */
    private final SysUserRoleService sysUserRoleService;

    private final SysRoleMenuService sysRoleMenuService;

    @Override
    public List<SysMenu> queryListParentId(Long parentId, List<Long> menuIdList) {
        // An empty id list returns no rows before any query is built; only a null list drops the
        // id filter below.
        if (menuIdList != null && menuIdList.isEmpty()) {
            return new ArrayList<>();
        }
        return baseMapper.selectList(Wrappers.<SysMenu>query().lambda()
                .eq(SysMenu::getParentId, parentId)
                .in(menuIdList != null, SysMenu::getMenuId, menuIdList)
                .orderByAsc(SysMenu::getOrderNum));
    }

    @Override
    public List<SysMenu> queryListParentId(Long parentId) {
        return queryListParentId(parentId, null);
    }

    @Override
    public List<SysMenu> queryNotButtonList() {
        return baseMapper.selectList(Wrappers.<SysMenu>query().lambda().ne(SysMenu::getType, TYPE_BUTTON));
    }

    @Override
    public List<SysMenu> getUserMenuList(Long userId) {
        return queryUserList(userId);
    }

    @Override
    public List<SysMenu> queryUserList(Long userId) {
        List<Long> menuIds = null;
        // Any id other than 1, including null, goes through the role lookup.
        if (!SUPER_ADMIN.equals(userId)) {
            menuIds = listMenuIdByUser(userId);
            // Returning here keeps the empty id list away from the query. Only the super admin,
            // whose menuIds stays null, reaches the unfiltered select.
            if (menuIds.isEmpty()) {
                return new ArrayList<>();
            }
        }
        return baseMapper.selectList(Wrappers.<SysMenu>query().lambda()
                .in(menuIds != null, SysMenu::getMenuId, menuIds)
                .orderByAsc(SysMenu::getOrderNum));
    }

    @Override
    public void verifyForm(SysMenu menu) {
        //菜单
        if (menu.getType() == TYPE_MENU && StrUtil.isBlank(menu.getUrl())) {
            throw new RRException("菜单URL不能为空");
        }

        //上级菜单类型, 一级菜单(0)按目录处理
        int parentType = TYPE_CATALOG;
        // Parent id 0 counts as a catalog parent, so a top-level catalog or menu passes. A
        // top-level button fails: parentType stays 0, which is not 1.
        if (menu.getParentId() != 0) {
            SysMenu parentMenu = baseMapper.selectById(menu.getParentId());
            if (parentMenu == null) {
                throw new RRException("上级菜单不存在");
            }
            // A parent with a null type becomes -1, which matches no type, so every kind of child
            // is rejected under it.
            parentType = parentMenu.getType() == null ? -1 : parentMenu.getType();
        }

        //目录、菜单
        if (menu.getType() == TYPE_CATALOG || menu.getType() == TYPE_MENU) {
            if (parentType != TYPE_CATALOG) {
                throw new RRException("上级菜单只能为目录类型");
            }
            return;
        }

        //按钮
        if (menu.getType() == TYPE_BUTTON && parentType != TYPE_MENU) {
            // Types other than 0, 1 and 2 reach the end with no parent check.
            throw new RRException("上级菜单只能为菜单类型");
        }
    }

    /**
     * The ids of the menus the user's roles hold.
     */
    private List<Long> listMenuIdByUser(Long userId) {
        List<Long> roleIds = sysUserRoleService.listRoleByUser(userId);
        if (roleIds.isEmpty()) {
            return new ArrayList<>();
        }
        // distinct merges menus that several roles share: if roles 3 and 4 both link menu 10, the
        // list holds 10 once.
        return sysRoleMenuService.list(Wrappers.<SysRoleMenu>query().lambda().in(SysRoleMenu::getRoleId, roleIds))
                .stream().map(SysRoleMenu::getMenuId).distinct().collect(Collectors.toList());
    }
}
