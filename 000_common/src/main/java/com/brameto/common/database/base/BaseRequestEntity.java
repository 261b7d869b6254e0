package com.brameto.common.database.base;

import lombok.Data;

/**
 * The paging fields of a list request.
 */
@Data
public class BaseRequestEntity {

    /**
     * 当前页码
     */
    private Integer pageNo;

    /**
     * 每页行数
     */
    private Integer pageSize;

    /**
     * 关键字
     */
    private String pageKeyword;
}
