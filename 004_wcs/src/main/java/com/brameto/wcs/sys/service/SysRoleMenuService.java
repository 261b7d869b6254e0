package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.entity.SysRoleMenu;

import java.util.List;

/**
 * <p>
 * 角色与菜单对应关系 服务类
 * </p>
 *
 *
 */
public interface SysRoleMenuService extends IService<SysRoleMenu> {

    /**
     * 保存或更新角色管理
     * @param roleId
     * @param menuIdList
     * @return
     */
    boolean saveOrUpdate(Long roleId, List<Long> menuIdList);

    /**
     * 根据角色id查询对应菜单
     * @param roleId
     * @return
     */
    List<Long> listMenuIdByRole(Long roleId);

    /**
     * 根据角色id删除对应菜单
     * @param roleIds
     * @return
     */
    int removeMenuByRole(List<Long> roleIds);

}
