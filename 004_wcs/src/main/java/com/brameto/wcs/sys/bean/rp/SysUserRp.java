/*
 * A paged user query with an optional username filter.
 */
package com.brameto.wcs.sys.bean.rp;

import com.brameto.common.database.base.BaseRequestEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SysUserRp extends BaseRequestEntity {
    private String username;
}
