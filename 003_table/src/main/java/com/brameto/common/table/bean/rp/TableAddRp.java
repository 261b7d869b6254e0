package com.brameto.common.table.bean.rp;

import java.util.Map;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * @className: TableAddRp
 * @description: Table添加接口 Rp
 **/
@Data
public class TableAddRp {
    /**
     * Column name to value of the new row.
     */
    @NotEmpty(message = "数据不能为空")
    private Map<String, Object> maps;
}
