/*
 * Request body naming the one table row to delete; a blank id fails validation.
 */
package com.brameto.common.table.bean.rp;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * @className: TableDeleteIdRp
 * @description: Table根据ID删除接口 Rp
 **/
@Data
public class TableDeleteIdRp {

    @NotBlank(message = "ID不能为空")
    private String id;
}
