/*
 * Seeds the system-management menu tree once at startup: a root item, three page items under it
 * and four action items under each page, each written only if its id is not yet in the table.
 * createItem turns a comma-separated list of permission codes into the ids of matching
 * SysPermission rows before inserting, which is why the class must start after PermissionConfig
 * has stored those rows. Ids are fixed numbers derived from the parent's id, so a rerun of startup
 * inserts nothing new.
 */
package com.brameto.wcs.common.config.menu;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brameto.common.auth.util.MenuUtils;
import com.brameto.wcs.sys.bean.entity.SysMenu;
import com.brameto.wcs.sys.bean.entity.SysPermission;
import com.brameto.wcs.sys.service.SysPermissionsService;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;

/**
 * 初始化菜单数据
 */
@Configuration
@DependsOn("com.brameto.wcs.common.config.auth.PermissionConfig")
@AllArgsConstructor
public class MenuConfig implements InitializingBean {
    private static final Logger log = LoggerFactory.getLogger(MenuConfig.class);

    /**
     * Injected through the Lombok-generated constructor and used only to resolve permission codes
     * to ids.
     */
    private final SysPermissionsService permissionsService;

    @Override
    public void afterPropertiesSet() throws Exception {
        //系统管理
        String perms = "sys:log:opera:list,sys:log:login:list";
        // Here type 0 is used for the root, 1 for pages and 2 for actions; the last three ints set
        // isClick, isAutoCreateClick and isAddExpander.
        SysMenu system = createItem(100L, 0L, "systemManager", "", perms, 0, "setting", 100, 0, 0, 1);


        perms = "";
        // Ids are parent plus an offset: memberList is 101 with actions 102 to 105, roleManager is
        // 110 with 111 to 114, and menuManager is 120 with 121 to 124, leaving room for four
        // actions under each page.
        SysMenu person = createItem(system.getMenuId() + 1, system.getMenuId(), "memberList", "sys/user", perms, 1, "user", 1, 1, 1, 1);
        perms = MenuUtils.getPermStr("sys:user", "list,info,roleAll");
        createItem(person.getMenuId() + 1, person.getMenuId(), "query", "", perms, 2, "", 1, 0, 0, 0);
        perms = MenuUtils.getPermStr("sys:user", "add");
        createItem(person.getMenuId() + 2, person.getMenuId(), "add", "", perms, 2, "", 2, 0, 0, 0);
        perms = MenuUtils.getPermStr("sys:user", "update,roleAll,roleEdit");
        createItem(person.getMenuId() + 3, person.getMenuId(), "edit", "", perms, 2, "", 3, 0, 0, 0);
        perms = MenuUtils.getPermStr("sys:user", "delete");
        createItem(person.getMenuId() + 4, person.getMenuId(), "remove", "", perms, 2, "", 4, 0, 0, 0);

        perms = "";
        SysMenu role = createItem(system.getMenuId() + 10, system.getMenuId(), "roleManager", "sys/role", perms, 1, "deployment-unit", 2, 1, 1, 1);
        perms = MenuUtils.getPermStr("sys:role", "list,info,menu,all");
        createItem(role.getMenuId() + 1, role.getMenuId(), "query", "", perms, 2, "", 1, 0, 0, 0);
        perms = MenuUtils.getPermStr("sys:role", "add");
        createItem(role.getMenuId() + 2, role.getMenuId(), "add", "", perms, 2, "", 2, 0, 0, 0);
        perms = MenuUtils.getPermStr("sys:role", "update,menu,edit");
        createItem(role.getMenuId() + 3, role.getMenuId(), "edit", "", perms, 2, "", 3, 0, 0, 0);
        perms = MenuUtils.getPermStr("sys:role", "delete");
        createItem(role.getMenuId() + 4, role.getMenuId(), "remove", "", perms, 2, "", 4, 0, 0, 0);

        perms = "";
        SysMenu menuManager = createItem(system.getMenuId() + 20, system.getMenuId(), "menuManager", "sys/menu", perms, 1, "bars", 3, 1, 1, 1);
        perms = MenuUtils.getPermStr("sys:menu", "list,info,select,all");
        createItem(menuManager.getMenuId() + 1, menuManager.getMenuId(), "query", "", perms, 2, "", 1, 0, 0, 0);
        perms = MenuUtils.getPermStr("sys:menu", "add");
        createItem(menuManager.getMenuId() + 2, menuManager.getMenuId(), "add", "", perms, 2, "", 2, 0, 0, 0);
        perms = MenuUtils.getPermStr("sys:menu", "update");
        createItem(menuManager.getMenuId() + 3, menuManager.getMenuId(), "edit", "", perms, 2, "", 3, 0, 0, 0);
        perms = MenuUtils.getPermStr("sys:menu", "delete");
        createItem(menuManager.getMenuId() + 4, menuManager.getMenuId(), "remove", "", perms, 2, "", 4, 0, 0, 0);


    }

    /**
     * When a row with this id already exists, the returned menu carries only its id, which is all
     * the callers read from it.
     */
    public SysMenu createItem(long id, long parentId, String name, String url, String perms
            , int type, String icon, int order, int isClick, int isAutoClick, int isExpander) {
        SysMenu menu = new SysMenu();
        menu.setMenuId(id);
        // 已存在则不再创建
        if (menu.selectById(id) != null) {
            return menu;
        }
        if (StrUtil.isNotBlank(perms)) {
            // Only the whole string is trimmed, so a code with spaces beside a comma matches no
            // row.
            List<String> perCodeList = Arrays.asList(perms.trim().split(","));

            if (!perCodeList.isEmpty()) {
                // Codes with no matching row are dropped, and if none match, join yields an empty
                // string. The stored ids follow the query's order, not the input order. For
                // example, the two log codes on the root become the ids of whichever of those rows
                // exist.
                List<SysPermission> permissions = permissionsService.list(Wrappers.<SysPermission>query().lambda().in(SysPermission::getPermission, perCodeList));
                List<Integer> ids = permissions.stream().map(SysPermission::getId).collect(Collectors.toList());
                perms = StringUtils.join(ids, ",");
            }
        }
        menu.setName(name);
        menu.setUrl(url);
        menu.setPerms(perms);
        menu.setType(type);
        menu.setIcon(icon);
        menu.setOrderNum(order);
        menu.setParentId(parentId);
        menu.setIsClick(isClick);
        menu.setIsAutoCreateClick(isAutoClick);
        menu.setIsAddExpander(isExpander);
        // Inserts a new row; the existence check above is what stops a second run from repeating
        // it.
        menu.insert();
        return menu;
    }

    /**
     * Adds the four standard actions for a table page at parentId plus 1 to 4, so the parent id
     * must leave those four ids free.
     */
    public void createTablePermission(long parentId, String parentPerm) {
        String perm = MenuUtils.getPermStr(parentPerm, "count,all,page");
        createItem(parentId + 1, parentId, "query", "", perm, 2, "", 1, 0, 0, 0);
        perm = MenuUtils.getPermStr(parentPerm, "add,add_ignore,batch_add");
        createItem(parentId + 2, parentId, "add", "", perm, 2, "", 2, 0, 0, 0);
        perm = MenuUtils.getPermStr(parentPerm, "update,update_by_id");
        createItem(parentId + 3, parentId, "edit", "", perm, 2, "", 3, 0, 0, 0);
        perm = MenuUtils.getPermStr(parentPerm, "delete,delete_by_id,truncation");
        createItem(parentId + 4, parentId, "remove", "", perm, 2, "", 4, 0, 0, 0);
    }

}
