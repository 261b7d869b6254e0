package com.brameto.common.table.bean.rp;

import com.brameto.common.table.bean.dto.ParamDTO;
import lombok.Data;

import java.util.Map;

/**
 * @className: TableDeleteRp
 * @description: T Delete接口 Rp
 **/
@Data
public class TableDeleteRp {
    /**
     * Column name to condition; a null or empty map is rejected.
     */
    private Map<String, ParamDTO> maps;
}
