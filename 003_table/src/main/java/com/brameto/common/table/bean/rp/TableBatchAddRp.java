package com.brameto.common.table.bean.rp;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * @className: TableBatchAddRp
 * @description: Table批量添加接口 Rp
 **/
@Data
public class TableBatchAddRp {
    /**
     * One column-to-value map per new row.
     */
    @NotEmpty(message = "数据不能为空")
    private List<Map<String, Object>> list;
}
