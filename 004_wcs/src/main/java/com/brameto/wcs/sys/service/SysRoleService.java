/*
 * Adds to the generic role service a role id lookup per user, a delete by an id array, and
 * role-menu save and update.
 */
package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.entity.SysRole;

import java.util.List;

/**
 * <p>
 * 角色 服务类
 * </p>
 *
 *
 */
public interface SysRoleService extends IService<SysRole> {

    List<Long> queryRoleIdList(Long userId);

    void deleteBath(Long[] roleIds);

    void saveRoleMenu(SysRole role);

    void updateRoleMenu(SysRole role);
}
