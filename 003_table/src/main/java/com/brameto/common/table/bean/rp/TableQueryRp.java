/*
 * Request body for the all and count endpoints, holding filter conditions keyed by column name.
 */
package com.brameto.common.table.bean.rp;

import com.brameto.common.table.bean.dto.ParamDTO;
import lombok.Data;

import java.util.Map;

/**
 * @className: TableQueryRp
 * @description: Table查询接口 Rp
 **/
@Data
public class TableQueryRp {
    private Map<String, ParamDTO> maps;
}
