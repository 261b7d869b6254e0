/*
 * Serializable task record with the same three string fields as the line-test task info: start,
 * target and task number.
 */
package com.brameto.wcs.wcs.handler.task.vo.wms;

import java.io.Serializable;

import lombok.Data;

@Data
public class VoWmsTaskInfoDel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 起始点
     */
    private String startCode;

    /**
     * 目标点
     */
    private String targetCode;

    /**
     * 任务号
     */
    private String taskNumber;
}
