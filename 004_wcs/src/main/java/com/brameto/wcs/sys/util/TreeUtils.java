/*
 * Builds a menu tree by recursion from menus grouped under their parent id, using each menu's id
 * as the key for its own children.
 */
package com.brameto.wcs.sys.util;

import com.brameto.wcs.sys.bean.vo.SysMenuVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TreeUtils {
	
	public static List<SysMenuVo> getMenuList(Map<String, List<SysMenuVo>> menusByParent, String parentId) {
		List<SysMenuVo> result = new ArrayList<SysMenuVo>();
		List<SysMenuVo> children = menusByParent.get(parentId);
		// An id with no entry yields null, so leaf menus get null children rather than an empty
		// list.
		if (children==null) return null;
		for(SysMenuVo info: children){
		    String id = info.getMenuId().toString();
		    info.setChildren(TreeUtils.getMenuList(menusByParent, id));
		    result.add(info);
		}
		return result;
    }

}
