package com.brameto.wcs.sys.bean.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A node of a role's menu tree: the menu, whether the role holds it, and its children.
 */
@Data
public class SysMenuVo implements Serializable {
    private Long menuId;
    private String menuName;
    private Long parentId;
    /**
     * 菜单类型
     */
    private Integer level;
    private String url;
    private String icon;
    private Boolean check;
    private List<SysMenuVo> children;
}
