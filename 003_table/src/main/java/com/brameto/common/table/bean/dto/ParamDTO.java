package com.brameto.common.table.bean.dto;

import lombok.Data;

/**
 * One condition on a column: type 0 equals (a comma list means IN), 1 and 3 IN a list, 2 a date
 * range {beginDate, endDate}.
 */
@Data
public class ParamDTO {

    private int type;

    private Object value;
}
