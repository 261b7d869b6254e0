/*
 * A paged menu query whose name, parent id and type fields are optional filters.
 */
package com.brameto.wcs.sys.bean.rp;

import com.brameto.common.database.base.BaseRequestEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SysMenuRp extends BaseRequestEntity {
    private String name;

    private Long parentId;

    private Integer type;
}
