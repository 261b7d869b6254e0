package com.brameto.common.table.bean.dto;

import lombok.Data;

/**
 * A date range condition: from beginDate (inclusive) to endDate (exclusive).
 */
@Data
public class DateDTO {

    private String beginDate;

    private String endDate;
}
