/*
 * Manages menu and button records and their links to roles. Reads serve the current user's
 * navigation (menus plus permission strings), single records, the full list, a selection list with
 * a synthetic top-level entry, and filtered pages. Saves and updates first pass through the
 * service's verifyForm. Deleting refuses menus that still have children, then removes role links
 * before the menu row. The sync endpoint rebuilds role links so that role 1 holds every menu.
 */
package com.brameto.wcs.sys.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brameto.common.auth.annotation.Permission;
import com.brameto.common.auth.annotation.SystemLog;
import com.brameto.common.auth.base.AbstractController;
import com.brameto.common.core.entity.R;
import com.brameto.common.core.validator.group.Add;
import com.brameto.common.core.validator.group.Query;
import com.brameto.common.core.validator.group.Update;
import com.brameto.wcs.sys.bean.entity.SysMenu;
import com.brameto.wcs.sys.bean.entity.SysRoleMenu;
import com.brameto.wcs.sys.bean.rp.SysMenuRp;
import com.brameto.wcs.sys.bean.vo.NavVo;
import com.brameto.wcs.sys.service.SysMenuService;
import com.brameto.wcs.sys.service.SysPermissionsService;
import com.brameto.wcs.sys.service.SysRoleMenuService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;
import java.util.Set;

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

/**
 * 系统菜单
 *
 */
@Api(tags = "系统菜单")
@RequestMapping("/sys/menu")
@Validated
@RestController
@RequiredArgsConstructor
public class SysMenuController extends AbstractController {

    private final SysMenuService sysMenuService;
    private final SysRoleMenuService sysRoleMenuService;
    private final SysPermissionsService permissionService;

    @ApiOperation(value = "导航菜单", notes = "导航菜单")
    @PostMapping("/nav")
    public R nav() {
        // The menu list and the permission set are both looked up for the current request's user
        // id, taken from AbstractController, and returned together in one NavVo.
        List<SysMenu> menuList = sysMenuService.getUserMenuList(getUserId());
        Set<String> permissions = permissionService.getUserPermissions(getUserId());
        return R.ok(NavVo.builder().menuList(menuList).permissions(permissions).build());
    }

    @ApiOperation(value = "菜单信息", notes = "菜单信息")
    @PostMapping("/info/{menuId}")
    @Permission("菜单信息")
    public R info(@PathVariable("menuId") Long menuId) {
        SysMenu menu = sysMenuService.getById(menuId);
        return R.ok(menu);
    }

    @ApiOperation(value = "所有菜单列表", notes = "所有菜单列表")
    @PostMapping("/all")
    @Permission("所有菜单列表")
    public List<SysMenu> all() {
        // Returns the bare list rather than an R wrapper, so this response body is a JSON array
        // without the wrapper the other endpoints use.
        return sysMenuService.list();
    }

    @ApiOperation(value = "选择菜单", notes = "选择菜单(添加、修改菜单)")
    @PostMapping("/select")
    @Permission("选择菜单")
    public R select() {
        List<SysMenu> menuList = sysMenuService.queryNotButtonList();
        // Adds a synthetic entry with menu id 0 and parent -1 so the client can offer a top-level
        // choice. It is appended to the list returned by queryNotButtonList, so that list must be
        // mutable.
        SysMenu root = new SysMenu();
        root.setMenuId(0L);
        root.setName("一级菜单");
        root.setParentId(-1L);
        root.setOpen(true);
        menuList.add(root);
        return R.ok(menuList);
    }

    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageNo", value = "当前页码", required = true, dataType = "Int", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页行数", required = true, dataType = "Int", paramType = "query"),
            @ApiImplicitParam(name = "pageKeyword", value = "关键字", dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "name", value = "菜单名", dataType = "String", paramType = "query")
    })
    @ApiResponses({@ApiResponse(code = 500, message = "访问错误")})
    @Permission("分页获取菜单列表")
    @ApiOperation(value = "分页获取菜单列表", notes = "访问此接口， 获得所有菜单列表")
    @PostMapping("list")
    public R<IPage<SysMenu>> list(@Validated(Query.class) SysMenuRp item) {
        final QueryWrapper<SysMenu> queryWrapper = new QueryWrapper<>();
        // Each equality is added only when its field is set: name must be non-blank, and parent id
        // and type must be non-null. An empty request therefore pages every menu.
        queryWrapper.lambda()
                .eq(StrUtil.isNotBlank(item.getName()), SysMenu::getName, item.getName())
                .eq(item.getParentId() != null, SysMenu::getParentId, item.getParentId())
                .eq(item.getType() != null, SysMenu::getType, item.getType());

        // The keyword adds a LIKE on the name on top of any exact name match, so both must hold
        // when both are given.
        if (StrUtil.isNotBlank(item.getPageKeyword())) {
            queryWrapper.lambda().like(SysMenu::getName, item.getPageKeyword());
        }
        return R.ok(sysMenuService.page(pageConvert.pageParamConvert(item), queryWrapper));
    }

    @Permission("保存菜单")
    @SystemLog("保存菜单")
    @ApiOperation(value = "保存菜单", notes = "保存菜单")
    @Transactional
    @PostMapping("add")
    public R add(@RequestBody @Validated(Add.class) SysMenu menu) {
        // verifyForm runs before the save and its checks live in the service. Because the method
        // is transactional, an unchecked exception thrown there or in save rolls the work back.
        sysMenuService.verifyForm(menu);
        return R.ok(sysMenuService.save(menu));
    }

    @Permission("修改菜单")
    @SystemLog("修改菜单")
    @ApiOperation(value = "修改菜单", notes = "修改菜单")
    @Transactional
    @PostMapping("update")
    public R update(@RequestBody @Validated(Update.class) SysMenu menu) {
        sysMenuService.verifyForm(menu);
        // The type checks read the stored row, not the incoming body. Stored type 2 refuses the
        // update, 0 or 1 lets it proceed, and any other stored value falls through to the final
        // error.
        final SysMenu sysMenu = sysMenuService.getById(menu.getMenuId());
        if (sysMenu == null) {
            return R.error("菜单不存在");
        } else if (sysMenu.getType() == 2) {
            return R.error("按钮属性禁止修改");
        } else if (sysMenu.getType() == 0 || sysMenu.getType() == 1) {
            return R.ok(sysMenuService.updateById(menu));
        }
        return R.error("权限等级只能为1或者为2");
    }

    @Permission("删除菜单")
    @SystemLog("删除菜单")
    @ApiOperation(value = "删除菜单", notes = "删除菜单")
    @Transactional
    @PostMapping("delete")
    public R delete(@NotNull(message = "菜单Id不能为空") @Min(value = 0, message = "菜单Id必须为正整数") Long id) {
        //判断是否有子菜单或按钮
        List<SysMenu> children = sysMenuService.queryListParentId(id);
        // A menu with any child row cannot be deleted, so callers must remove children first and
        // deletion proceeds leaf first.
        if (children.size() > 0) {
            return R.error("请先删除子菜单或按钮");
        }
        //删除菜单与角色的关联
        sysRoleMenuService.remove(Wrappers.<SysRoleMenu>query().lambda().eq(SysRoleMenu::getMenuId, id));
        // Role links were removed in the step before. The transaction makes both removals commit
        // or roll back together.
        return R.ok(sysMenuService.removeById(id));
    }

    @Permission("获得Admin用户的全部权限")
    @ApiOperation(value = "获得Admin用户的全部权限", notes = "非正式功能， 用于自动生成用户1的全部权限")
    @PostMapping("sync")
    public R sync() {
        // A null wrapper leaves the delete without a condition, clearing every role–menu link for
        // every role before the loop recreates them.
        sysRoleMenuService.remove(null);
        sysMenuService.list(null).forEach(menu -> {
            // One link row is saved per menu, all for role id 1, so after this call only role 1
            // has any menu linked.
            final SysRoleMenu roleMenu = new SysRoleMenu();
            roleMenu.setRoleId(1L);
            roleMenu.setMenuId(menu.getMenuId());
            sysRoleMenuService.save(roleMenu);
        });
        return R.ok();
    }


}
