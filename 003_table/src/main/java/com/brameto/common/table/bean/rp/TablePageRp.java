/*
 * Paged-query request body: inherited paging fields plus maps, the filter conditions keyed by
 * column name.
 */
package com.brameto.common.table.bean.rp;

import com.brameto.common.database.base.BaseRequestEntity;
import com.brameto.common.table.bean.dto.ParamDTO;
import lombok.Data;

import java.util.Map;

/**
 * @className: TablePageRp
 * @description: Table分页接口 Rp
 **/
@Data
public class TablePageRp extends BaseRequestEntity {
    private Map<String, ParamDTO> maps;
}
