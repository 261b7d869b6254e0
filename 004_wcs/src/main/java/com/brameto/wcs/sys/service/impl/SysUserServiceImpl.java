/*
 * Loads users for Spring Security login, and handles user writes with their role links as well as
 * the paged user list with role names. loadUserByUsername finds the row by username and turns the
 * codes from SysPermissionsService into granted authorities. saveUserRole and updateUserRole
 * encode passwords with the injected PasswordEncoder before writing, while updatePassword stores
 * whatever it is given. pageUser reads one page of users, then fetches the role links and role
 * names for the whole page in two further queries instead of one per user.
 */
package com.brameto.wcs.sys.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.common.auth.bean.CustomUserDetailsUser;
import com.brameto.wcs.sys.bean.entity.SysRole;
import com.brameto.wcs.sys.bean.entity.SysUser;
import com.brameto.wcs.sys.bean.entity.SysUserRole;
import com.brameto.wcs.sys.bean.ex.SysUserEx;
import com.brameto.wcs.sys.mapper.SysUserMapper;
import com.brameto.wcs.sys.service.SysPermissionsService;
import com.brameto.wcs.sys.service.SysRoleService;
import com.brameto.wcs.sys.service.SysUserRoleService;
import com.brameto.wcs.sys.service.SysUserService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Lazy;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 用户 服务实现类
 * </p>
 *
 *
 */
@Service
public class SysUserServiceImpl extends ServiceImpl<SysUserMapper, SysUser> implements SysUserService, UserDetailsService {

    /**
     * Source of the permission codes used both for login authorities and for queryAllPerms.
     */
    private final SysPermissionsService sysPermissionsService;

    /**
     * Writes and reads the user-role link rows.
     */
    private final SysUserRoleService sysUserRoleService;

    /**
     * Used only to read role names for pageUser.
     */
    private final SysRoleService sysRoleService;

    /**
     * Encodes passwords on create and on a non-blank update.
     */
    private final PasswordEncoder passwordEncoder;

    /**
     * The encoder is injected lazily, so a security configuration that defines it and also uses
     * this service does not form a creation cycle.
     */
    public SysUserServiceImpl(final SysPermissionsService sysPermissionsService, final SysUserRoleService sysUserRoleService,
                              final SysRoleService sysRoleService, @Lazy final PasswordEncoder passwordEncoder) {
        this.sysPermissionsService = sysPermissionsService;
        this.sysUserRoleService = sysUserRoleService;
        this.sysRoleService = sysRoleService;
        this.passwordEncoder = passwordEncoder;
    }

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        // Expects at most one row per username.
        SysUser user = baseMapper.selectOne(Wrappers.<SysUser>query().lambda().eq(SysUser::getUsername, username));
        if (user == null) {
            throw new UsernameNotFoundException("用户不存在");
        }
        // Each permission code becomes one authority; a user with no codes logs in with an empty
        // authority list.
        List<SimpleGrantedAuthority> authorities = sysPermissionsService.getUserPermissions(user.getUserId()).stream()
                .map(SimpleGrantedAuthority::new).collect(Collectors.toList());
        return new CustomUserDetailsUser(user.getUserId(), user.getUsername(), user.getPassword(), true, authorities);
    }

    @Override
    public List<String> queryAllPerms(Long userId) {
        // Copied from a set, so the list has no duplicates and no set order.
        return new ArrayList<>(sysPermissionsService.getUserPermissions(userId));
    }

    /**
     * Stores the given password as it is: the caller encodes it.
     */
    @Override
    public int updatePassword(Long userId, String newPassword) {
        // Only the password column is set, and the returned count is the rows changed, 0 when no
        // user has the id.
        return baseMapper.update(null, Wrappers.<SysUser>update().lambda()
                .set(SysUser::getPassword, newPassword)
                .eq(SysUser::getUserId, userId));
    }

    @Override
    @Transactional
    public void saveUserRole(SysUser user) {
        user.setCreateTime(new Date());
        // The encoded value replaces the plain one on the caller's object as well.
        user.setPassword(passwordEncoder.encode(user.getPassword()));
        // The insert fills in the user id that the role step below reads.
        this.save(user);
        //保存用户与角色关系
        if (user.getRoleIdList() != null) {
            // A null list skips the role write; an empty list is still passed on.
            sysUserRoleService.updateRoleByUser(user.getUserId(), user.getRoleIdList().toArray(new Long[0]));
        }
    }

    /**
     * A blank password leaves the stored one alone. A null role list leaves the user's roles as
     * they are; any other list replaces them.
     */
    @Override
    @Transactional
    public void updateUserRole(SysUser user) {
        // Setting null makes updateById skip the column, so a blank password keeps the stored one.
        if (StrUtil.isBlank(user.getPassword())) {
            user.setPassword(null);
        } else {
            user.setPassword(passwordEncoder.encode(user.getPassword()));
        }
        this.updateById(user);
        //更新用户与角色关系
        if (user.getRoleIdList() != null) {
            sysUserRoleService.updateRoleByUser(user.getUserId(), user.getRoleIdList().toArray(new Long[0]));
        }
    }

    @Override
    public int deleteByIds(List<Long> ids) {
        // Null or empty input returns 0 without a query.
        if (ids == null || ids.isEmpty()) {
            return 0;
        }
        return baseMapper.deleteBatchIds(ids);
    }

    @Override
    public IPage<SysUserEx> pageUser(IPage<SysUser> page, Wrapper<SysUser> queryWrapper) {
        IPage<SysUser> users = this.page(page, queryWrapper);
        List<Long> userIds = users.getRecords().stream().map(SysUser::getUserId).collect(Collectors.toList());

        //用户的角色
        Map<Long, List<Long>> roleIdsByUser = new HashMap<>();
        Map<Long, String> roleNames = new HashMap<>();
        // An empty page skips both lookups, and every user then gets an empty roleNames string.
        if (!userIds.isEmpty()) {
            List<SysUserRole> userRoles = sysUserRoleService.list(Wrappers.<SysUserRole>query().lambda().in(SysUserRole::getUserId, userIds));
            roleIdsByUser = userRoles.stream().collect(Collectors.groupingBy(SysUserRole::getUserId,
                    Collectors.mapping(SysUserRole::getRoleId, Collectors.toList())));
            List<Long> roleIds = userRoles.stream().map(SysUserRole::getRoleId).distinct().collect(Collectors.toList());
            if (!roleIds.isEmpty()) {
                // The merge keeps the first name if a role id repeats. A role id with no role row
                // gets no name.
                roleNames = sysRoleService.listByIds(roleIds).stream()
                        .collect(Collectors.toMap(SysRole::getRoleId, SysRole::getRoleName, (a, b) -> a));
            }
        }

        // The maps are copied into final locals so the lambda below can capture them.
        final Map<Long, List<Long>> userRoleIds = roleIdsByUser;
        final Map<Long, String> names = roleNames;
        return users.convert(user -> {
            SysUserEx ex = BeanUtil.copyProperties(user, SysUserEx.class);
            // A user linked to roles 2 (admin) and 3 (ops) gets "admin,ops". Ids without a name
            // drop out as null, and a user with no links gets "".
            ex.setRoleNames(userRoleIds.getOrDefault(user.getUserId(), new ArrayList<>()).stream()
                    .map(names::get).filter(StrUtil::isNotBlank).collect(Collectors.joining(",")));
            return ex;
        });
    }
}
