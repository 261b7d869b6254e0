/*
 * Serves role administration under /sys/role: paging and listing roles, reading one role with its
 * menu ids, creating, updating and deleting roles, and reading or replacing the menu tree a role
 * is granted. Each endpoint builds MyBatis-Plus query wrappers and hands storage to the role,
 * user-role, role-menu, role-message and menu services, wrapping every answer in R. The caller's
 * id comes from getUserId inherited from AbstractController; it filters the role list and is
 * stamped on saved roles. Write endpoints run inside Spring transactions, so delete's three
 * removals commit or roll back together on a runtime exception.
 */
package com.brameto.wcs.sys.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brameto.common.auth.annotation.Permission;
import com.brameto.common.auth.annotation.SystemLog;
import com.brameto.common.auth.base.AbstractController;
import com.brameto.common.core.entity.IdEntity;
import com.brameto.common.core.entity.R;
import com.brameto.common.core.validator.group.Add;
import com.brameto.common.core.validator.group.Update;
import com.brameto.wcs.sys.bean.entity.SysMenu;
import com.brameto.wcs.sys.bean.entity.SysRole;
import com.brameto.wcs.sys.bean.rp.SysRoleMenuRp;
import com.brameto.wcs.sys.bean.rp.SysRoleRp;
import com.brameto.wcs.sys.bean.vo.SysMenuVo;
import com.brameto.wcs.sys.service.SysMenuService;
import com.brameto.wcs.sys.service.SysRoleMenuService;
import com.brameto.wcs.sys.service.SysRoleMsgService;
import com.brameto.wcs.sys.service.SysRoleService;
import com.brameto.wcs.sys.service.SysUserRoleService;
import com.brameto.wcs.sys.util.TreeUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "角色管理")
@Validated
@RequestMapping("/sys/role")
@RestController
@RequiredArgsConstructor
public class SysRoleController extends AbstractController{

    /**
     * The five services are final and filled in by the constructor Lombok generates.
     */
    private final SysRoleService sysRoleService;

    private final SysUserRoleService sysUserRoleService;

    private final SysRoleMenuService sysRoleMenuService;

    private final SysRoleMsgService sysRoleMsgService;

    private final SysMenuService sysMenuService;

    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageNo", value = "当前页码", required = true, dataType = "Int", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页行数", required = true, dataType = "Int", paramType = "query"),
            @ApiImplicitParam(name = "pageKeyword", value = "关键字", dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "roleName", value = "角色名", dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "remark", value = "角色标记", dataType = "String", paramType = "query")
    })
    @ApiResponses({
            @ApiResponse(code = 500, message = "访问错误")
    })
    @Permission("分页获取角色列表")
    @ApiOperation(value = "分页获取角色列表", notes = "访问此接口， 获得所有角色列表, 如果不是超级管理员，则只查询自己创建的角色列表")
    @PostMapping(value = "list")
    public R list(SysRoleRp item) {
        // User id 1 skips the creator filter and sees every role; any other caller sees only roles
        // they created. For example, user 7 searching roleName "op" gets create_user_id = 7 AND
        // role_name LIKE '%op%'. A blank name or remark adds no condition.
        final long userId = getUserId();
        QueryWrapper<SysRole> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda()
                .eq(userId != 1, SysRole::getCreateUserId, userId)
                .like(StrUtil.isNotBlank(item.getRoleName()), SysRole::getRoleName, item.getRoleName())
                .like(StrUtil.isNotBlank(item.getRemark()), SysRole::getRemark, item.getRemark());

        // pageConvert, inherited from the base class, turns the paging fields of item into the
        // page object.
        return R.ok(sysRoleService.page(pageConvert.pageParamConvert(item), queryWrapper));
    }

    @Permission("获取所有角色列表")
    @ApiOperation(value = "获取所有角色列表", notes = "访问此接口， 获得所有角色列表")
    @PostMapping("/all")
    public R all() {
        QueryWrapper<SysRole> queryWrapper = new QueryWrapper<>();
        // Only id, name and remark are selected. listMaps returns one map per row, with no paging
        // and no creator filter.
        queryWrapper.lambda()
                .select(SysRole::getRoleId, SysRole::getRoleName, SysRole::getRemark);

        return R.ok(sysRoleService.listMaps(queryWrapper));
    }

    @Permission("角色信息")
    @ApiOperation(value = "角色信息", notes = "角色信息")
    @PostMapping("/info/{roleId}")
    public R info(@PathVariable("roleId") Long roleId) {
        SysRole role = sysRoleService.getById(roleId);
        // An unknown id returns an error before any menu lookup.
        if (role == null) {
            return R.error("角色不存在");
        }
        //查询角色对应的菜单
        List<Long> menuIdList = sysRoleMenuService.listMenuIdByRole(roleId);
        // The menu ids are attached to the role so that one response carries both.
        role.setMenuIdList(menuIdList);
        return R.ok(role);
    }


    @SystemLog("保存角色")
    @Permission("保存角色")
    @ApiOperation(value = "保存角色", notes = "保存角色")
    @Transactional
    @PostMapping("/add")
    public R add(@RequestBody @Validated(Add.class) SysRole item) {
        Long userId = getUserId();
        // Without a caller id nothing is saved, since the role could not be stamped with a
        // creator.
        if (userId == null) {
            return R.error("添加失败，未发现用户Id");
        }
        // Names must match exactly, and a duplicate is rejected whoever created the existing role.
        List<SysRole> roles = sysRoleService.list(Wrappers.<SysRole>query().lambda()
                .eq(SysRole::getRoleName, item.getRoleName()));
        if (roles != null && !roles.isEmpty()) {
            return R.error("角色已存在");
        }
        // The creator is set before saveRoleMenu, so the stored role records who added it.
        item.setCreateUserId(userId);

        sysRoleService.saveRoleMenu(item);

        return R.ok();
    }

    @SystemLog("修改角色")
    @Permission("修改角色")
    @ApiOperation(value = "修改角色", notes = "修改角色")
    @Transactional
    @PostMapping("/update")
    public R update(@RequestBody @Validated(Update.class) SysRole item) {
        // Excluding the role's own id lets an update keep its current name while still rejecting a
        // name held by another role.
        List<SysRole> roles = sysRoleService.list(Wrappers.<SysRole>query().lambda()
                .eq(SysRole::getRoleName, item.getRoleName())
                .ne(SysRole::getRoleId, item.getRoleId()));
        if (roles != null && !roles.isEmpty()) {
            return R.error("角色名已存在");
        }
        // Every update overwrites the creator with the current caller.
        item.setCreateUserId(getUserId());

        sysRoleService.updateRoleMenu(item);

        return R.ok();
    }

    @SystemLog("删除角色")
    @Permission("删除角色")
    @ApiOperation(value = "删除角色", notes = "根据指定id列表删除角色")
    @Transactional
    @PostMapping("/delete")
    public R delete(@RequestBody IdEntity entity) {
        List<Long> ids = Arrays.asList(entity.getIds());

        //过滤掉正在使用的角色
        List<Long> deleteIds = new ArrayList<>();
        // Only roles with no assigned users are kept. For example, with ids [3,4,5] where role 4
        // has users, deleteIds becomes [3,5].
        ids.forEach(id -> {
            List<Long> userIds = sysUserRoleService.listUserByRole(id);
            if (userIds == null || userIds.isEmpty())
                deleteIds.add(id);
        });
        // When every role is in use nothing is removed, and the reply is still ok, carrying a
        // message.
        if (deleteIds.isEmpty()) {
            return R.ok("部分角色还在使用，删除失败");
        }

        //删除角色对应的菜单
        sysRoleMenuService.removeMenuByRole(deleteIds);
        //删除角色对应的消息
        sysRoleMsgService.removeMsgByRole(deleteIds);
        //删除角色
        sysRoleService.removeByIds(deleteIds);
        //判断是否有角色未删除
        if (deleteIds.size() != ids.size()) {
            return R.ok("部分角色还在使用，删除失败");
        }

        return R.ok("删除成功");
    }

    @SystemLog("根据角色ID获取菜单信息")
    @Permission("根据角色ID获取菜单信息")
    @ApiOperation(value = "根据角色ID获取菜单信息", notes = "根据角色ID获取菜单信息")
    @Transactional
    @PostMapping("/menu")
    public R menuList(@NotNull(message = "角色Id不能为空") @Min(value = 0, message = "角色Id必须为正整数") Long id) {
        // Every menu is loaded, and each one is checked against this role's granted ids.
        List<SysMenu> menus = sysMenuService.list();
        if (menus == null)
            return R.error("未发现任何菜单");

        List<Long> roleMenu = sysRoleMenuService.listMenuIdByRole(id);

        Map<String, List<SysMenuVo>> result = new HashMap<>();
        // Menus are grouped by parent id as a string key. Menus with a null parent are left out,
        // and top-level menus sit under "0".
        menus.forEach(menu -> {
            SysMenuVo response = new SysMenuVo();
            response.setMenuId(menu.getMenuId());
            response.setMenuName(menu.getName());
            response.setParentId(menu.getParentId());
            response.setLevel(menu.getType());
            response.setUrl(menu.getUrl());
            response.setIcon(menu.getIcon());
            // check marks whether the role already holds this menu, using a linear contains over
            // the granted ids.
            response.setCheck(roleMenu.contains(menu.getMenuId()));

            if (menu.getParentId() != null) {
                List<SysMenuVo> data;
                String parentId = menu.getParentId().toString();
                if (!result.containsKey(parentId)) {
                    data = new ArrayList<>();
                    result.put(parentId, data);
                } else {
                    data = result.get(parentId);
                }
                data.add(response);
            }
        });

        // With no menu whose parent is 0 there is no root to build a tree from.
        if (!result.containsKey("0"))
            return R.error("未发现根权限");

        // TreeUtils assembles the nested tree from the grouped map, starting at key "0".
        return R.ok(TreeUtils.getMenuList(result, "0"));
    }

    @SystemLog("根据角色ID修改菜单信息")
    @Permission("根据角色ID修改菜单信息")
    @ApiOperation(value = "根据角色ID修改菜单信息", notes = "根据角色ID修改菜单信息")
    @Transactional
    @PostMapping("/edit")
    public R menuUpdate(@RequestBody @Validated SysRoleMenuRp item) {
        // The role's menus are set to the submitted id list in one call, and a false result
        // becomes an error reply.
        boolean result = sysRoleMenuService.saveOrUpdate(item.getRoleId(), Arrays.asList(item.getMenuIds()));
        if (result)
            return R.ok();

        return R.error("执行更新操作失败");
    }
}
