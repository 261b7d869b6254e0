package com.brameto.wcs.sys.bean.rp;

import com.brameto.common.database.base.BaseRequestEntity;

/**
 * A page request with the paging fields only.
 */
public class DefaultPageRp extends BaseRequestEntity {
}
