/*
 * Navigation response pairing the menus a user sees with their permission strings.
 */
package com.brameto.wcs.sys.bean.vo;

import com.brameto.wcs.sys.bean.entity.SysMenu;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class NavVo implements Serializable {
    private List<SysMenu> menuList;
    private Set<String> permissions;
}
