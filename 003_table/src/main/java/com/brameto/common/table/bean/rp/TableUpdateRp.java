package com.brameto.common.table.bean.rp;

import com.brameto.common.table.bean.dto.ParamDTO;

import java.util.Map;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * @className: TableUpdateRp
 * @description: Table更新接口 Rp
 **/
@Data
public class TableUpdateRp {
    /**
     * Column name to new value; by id it must carry the primary key.
     */
    @NotEmpty(message = "数据不能为空")
    private Map<String, Object> maps;

    /**
     * Conditions choosing the rows to update.
     */
    private Map<String, ParamDTO> params;
}
