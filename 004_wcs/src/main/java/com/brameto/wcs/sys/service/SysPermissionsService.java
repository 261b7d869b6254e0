package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.common.auth.vo.PermissionEntityVO;
import com.brameto.wcs.sys.bean.entity.SysPermission;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 权限组件 服务类
 * </p>
 *
 *
 */


public interface SysPermissionsService extends IService<SysPermission> {

	/**
	 * 权限更新
	 *
	 */
	void updatePermission(List<PermissionEntityVO> vos);

	/**
	 * 查询用户的权限标识列表
	 */
	Set<String> getUserPermissions(long userId);
}
