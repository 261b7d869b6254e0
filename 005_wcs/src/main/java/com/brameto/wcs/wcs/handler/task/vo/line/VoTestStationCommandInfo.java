/*
 * Serializable line test command naming a station code and a direction, with accessors, equals and
 * hashCode generated by Lombok.
 */
package com.brameto.wcs.wcs.handler.task.vo.line;

import java.io.Serializable;

import lombok.Data;

/**
 * 线体测试站点指令信息
 */
@Data
public class VoTestStationCommandInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 站点编号
     */
    private String stationCode;

    /**
     * 方向
     */
    private String direction;
}
