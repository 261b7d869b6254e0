/*
 * Serializable WMS station command holding a position and a task type (in, out or stop), with
 * accessors generated by Lombok.
 */
package com.brameto.wcs.wcs.handler.task.vo.wms;

import java.io.Serializable;

import lombok.Data;

/**
 * WMS工位操作指令信息
 */
@Data
public class VoWmsTaskInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 站点位置
     */
    private String position;

    /**
     * 任务类型: in, out, stop
     */
    private String taskType;
}
