/*
 * Scan input with shelf barcode and line code, taken by createMonitorMessage.
 */
package com.brameto.wcs.wcs.handler.task.vo.wms;

import lombok.Data;

@Data
public class VoTestScanInfo {

    /**
     * 扫描的货架条码信息
     */
    private String tray;

    /**
     * 扫描的线体编号
     */
    private String fromLoc;

}
