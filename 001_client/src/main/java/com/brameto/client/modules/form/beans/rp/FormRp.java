/*
 * Request body for both report endpoints, holding query parameters as ParamDTO values keyed by
 * string.
 */
package com.brameto.client.modules.form.beans.rp;

import com.brameto.common.table.bean.dto.ParamDTO;
import lombok.Data;

import java.util.Map;

/**
 * 报表查询参数
 */
@Data
public class FormRp {

    private Map<String, ParamDTO> maps;
}
