package com.brameto.wcs.sys.service.impl;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.common.auth.vo.PermissionEntityVO;
import com.brameto.wcs.sys.bean.entity.SysMenu;
import com.brameto.wcs.sys.bean.entity.SysPermission;
import com.brameto.wcs.sys.mapper.SysPermissionMapper;
import com.brameto.wcs.sys.service.SysMenuService;
import com.brameto.wcs.sys.service.SysPermissionsService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 权限组件 服务实现类
 * </p>
 *
 *
 */
@Service
@RequiredArgsConstructor
public class SysPermissionsServiceImpl extends ServiceImpl<SysPermissionMapper, SysPermission> implements SysPermissionsService {

    /**
     * 超级管理员, holds every permission
     */
    private static final long SUPER_ADMIN = 1L;

    private final SysMenuService sysMenuService;

    /**
     * One row per permission code. An existing code keeps its id and gets the new name and url, a
     * new code is inserted, and codes no longer present are left in place, so the ids menus refer
     * to stay valid across starts.
     */
    @Override
    @Transactional
    public void updatePermission(List<PermissionEntityVO> vos) {
        //同一权限标识只保留第一条
        Map<String, PermissionEntityVO> byCode = new LinkedHashMap<>();
        vos.stream().filter(vo -> StrUtil.isNotBlank(vo.getPermission()))
                .forEach(vo -> byCode.putIfAbsent(vo.getPermission(), vo));

        Map<String, SysPermission> existing = baseMapper.selectList(null).stream()
                .collect(Collectors.toMap(SysPermission::getPermission, Function.identity(), (a, b) -> a));

        List<SysPermission> added = new ArrayList<>();
        byCode.forEach((code, vo) -> {
            SysPermission permission = existing.get(code);
            if (permission == null) {
                permission = new SysPermission();
                permission.setPermission(code);
                permission.setName(vo.getName());
                permission.setUrl(vo.getUrl());
                added.add(permission);
            } else if (!Objects.equals(permission.getName(), vo.getName()) || !Objects.equals(permission.getUrl(), vo.getUrl())) {
                permission.setName(vo.getName());
                permission.setUrl(vo.getUrl());
                baseMapper.updateById(permission);
            }
        });
        if (!added.isEmpty()) {
            saveBatch(added);
        }
    }

    /**
     * User 1 holds every code. Any other user holds the codes of the permission ids listed in the
     * perms of its roles' menus.
     */
    @Override
    public Set<String> getUserPermissions(long userId) {
        if (userId == SUPER_ADMIN) {
            return baseMapper.selectList(null).stream().map(SysPermission::getPermission).collect(Collectors.toSet());
        }
        Set<Integer> permissionIds = new HashSet<>();
        for (SysMenu menu : sysMenuService.queryUserList(userId)) {
            if (StrUtil.isBlank(menu.getPerms())) {
                continue;
            }
            for (String id : menu.getPerms().split(",")) {
                if (NumberUtil.isInteger(id.trim())) {
                    permissionIds.add(Integer.valueOf(id.trim()));
                }
            }
        }
        if (permissionIds.isEmpty()) {
            return new HashSet<>();
        }
        return baseMapper.selectList(Wrappers.<SysPermission>query().lambda().in(SysPermission::getId, permissionIds))
                .stream().map(SysPermission::getPermission).collect(Collectors.toSet());
    }
}
