/*
 * Serializable holder for a line-test drive command: a drive code plus read and data-valid flags,
 * all stored as strings.
 */
package com.brameto.wcs.wcs.handler.task.vo.line;

import java.io.Serializable;

import lombok.Data;

/**
 * 线体测试驱动指令信息
 */
@Data
public class VoTestDriveCommandInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 驱动编号
     */
    private String driveCode;

    /**
     * 读取标记
     */
    private String readFlag;

    /**
     * 数据有效标记
     */
    private String dataValid;
}
