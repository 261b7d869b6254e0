/*
 * Declares the menu service on top of the MyBatis-Plus generic IService, adding menu lookups by
 * parent id, by user and by type, plus a check of a submitted menu.
 */
package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.entity.SysMenu;

import java.util.List;

/**
 * <p>
 * 菜单管理 服务类
 * </p>
 *
 *
 */
public interface SysMenuService extends IService<SysMenu> {

    /**
     * This overload also takes a list of menu ids; the overload below takes only the parent id.
     */
    List<SysMenu> queryListParentId(Long parentId, List<Long> menuIdList);

    List<SysMenu> queryListParentId(Long parentId);

    List<SysMenu> queryNotButtonList();

    List<SysMenu> getUserMenuList(Long userId);

    /**
     * 查询用户的权限列表
     */
    List<SysMenu> queryUserList(Long userId);

    /**
     * 校验参数
     */
    void verifyForm(SysMenu sysMenu);

}
