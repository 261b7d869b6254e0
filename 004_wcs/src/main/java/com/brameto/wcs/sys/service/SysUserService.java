/*
 * Declares the user service on top of the MyBatis-Plus generic IService, adding permission lookup,
 * password update, user-role saving and updating, deletion by ids and a paged query.
 */
package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.entity.SysUser;
import com.brameto.wcs.sys.bean.ex.SysUserEx;

import java.util.List;

/**
 * <p>
 * 用户 服务类
 * </p>
 *
 *
 */
public interface SysUserService extends IService<SysUser> {

    List<String> queryAllPerms(Long userId);

    int updatePassword(Long userId, String newPassword);

    /**
     * 保存用户与角色对应关系
     * @param user
     */
     void saveUserRole(SysUser user);

    /**
     * 更新用户与角色对应关系
     * @param sysUser
     */
    void updateUserRole(SysUser sysUser);

    int deleteByIds(List<Long> ids);

    /**
     * Pages are requested over SysUser but come back holding SysUserEx, so the caller gets a
     * different element type than the one it passes in.
     */
    IPage<SysUserEx> pageUser(IPage<SysUser> page, Wrapper<SysUser> queryWrapper);

}
