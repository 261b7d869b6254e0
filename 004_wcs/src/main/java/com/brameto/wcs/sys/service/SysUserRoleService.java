package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.entity.SysUserRole;

import java.util.List;

/**
 * <p>
 * 用户与角色对应关系 服务类
 * </p>
 *
 *
 */
public interface SysUserRoleService extends IService<SysUserRole> {

    /**
     * 根据用户id，查询对应角色列表
     * @param userId
     * @return
     */
    List<Long> listRoleByUser(Long userId);

    /**
     * 根据角色id，查询对应用户列表
     * @param roleId
     * @return
     */
    List<Long> listUserByRole(Long roleId);

    /**
     * 更新用户与角色管理
     * @param userId
     * @param roleIds
     * @return
     */
    boolean updateRoleByUser(Long userId, Long[] roleIds);
}
