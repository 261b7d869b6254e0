/*
 * Holds one row of the read-rate report for a date and scanner, with the total, read and unread
 * counts and the ratio; unlike the error row, it is not Serializable.
 */
package com.brameto.client.modules.form.beans.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 识读率返回DTO
 */
@Data
@ApiModel(value = "识读率报表")
public class RecognitionRateDto {

    @ApiModelProperty(value = "日期")
    private String recordDate;

    @ApiModelProperty(value = "扫描相机编号")
    private String scannerCode;

    @ApiModelProperty(value = "总数")
    private Integer count;

    @ApiModelProperty(value = "识读数量")
    private Integer readNum;

    @ApiModelProperty(value = "未读数量")
    private Integer noreadNum;

    /**
     * This is a String, unlike the numeric count fields, so consumers receive the ratio as text.
     */
    @ApiModelProperty(value = "识读率")
    private String readRatio;
}
