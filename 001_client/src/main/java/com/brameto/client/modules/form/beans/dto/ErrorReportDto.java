/*
 * Carries one row of the error statistics report (an error description, its error code, a count
 * and a share), with Lombok generating accessors, equality and toString.
 */
package com.brameto.client.modules.form.beans.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 异常统计报表返回DTO
 */
@Data
@ApiModel(value = "异常统计报表")
public class ErrorReportDto implements Serializable {

    @ApiModelProperty(value = "异常描述")
    private String exceptionDesc;

    @ApiModelProperty(value = "错误码")
    private Integer serverErrorCode;

    @ApiModelProperty(value = "数量")
    private Integer subCount;

    @ApiModelProperty(value = "占比")
    private Double percent;

}
