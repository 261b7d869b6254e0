package com.brameto.common.table.bean.rp;

import lombok.Data;

/**
 * @className: TableClearRp
 * @description: Table清空接口 Rp
 **/
@Data
public class TableClearRp {
}
