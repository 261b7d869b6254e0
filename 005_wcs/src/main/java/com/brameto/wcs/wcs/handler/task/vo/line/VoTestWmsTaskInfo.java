/*
 * Serializable line-test task record with start point, target point and task number as strings.
 * Lombok generates its accessors.
 */
package com.brameto.wcs.wcs.handler.task.vo.line;

import java.io.Serializable;

import lombok.Data;

/**
 * 线体测试任务信息
 */
@Data
public class VoTestWmsTaskInfo implements Serializable {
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
