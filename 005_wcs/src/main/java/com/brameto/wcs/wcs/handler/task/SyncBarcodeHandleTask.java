/*
 * Runs three background jobs that poll WmsStationManager: one for station requests, one for
 * station goods and one for station barcodes. Each job first runs 5 s after startup. After that,
 * each runs again 100 ms after its previous run ends, because fixedDelay counts from completion.
 * Every run looks up the manager bean again.
 */
package com.brameto.wcs.wcs.handler.task;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.handler.manager.WmsStationManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
@EnableScheduling
public class SyncBarcodeHandleTask {

    private static final Logger log = LoggerFactory.getLogger(SyncBarcodeHandleTask.class);

    /**
     * 检查请求站台
     */
    @Scheduled(initialDelay = 5000, fixedDelay = 100)
    public void doHandleStations() {
        // The catch logs only the exception message, and the next run still follows 100 ms later.
        try {
            WmsStationManager stationManager = SpringUtils.getBean(WmsStationManager.class);
            stationManager.checkStationRequest();
        } catch (Exception e) {
            log.error("[SyncBarcodeHandleTask.doHandle] Catch on exception:{}", e.getMessage());
        }
    }

    /**
     * 检查站台物料
     */
    @Scheduled(initialDelay = 5000, fixedDelay = 100)
    public void doHandleGoods() {
        try {
            WmsStationManager stationManager = SpringUtils.getBean(WmsStationManager.class);
            stationManager.checkStationGoods();
        } catch (Exception e) {
            log.error("[SyncBarcodeHandleTask.doHandleGoods] Catch on exception:{}", e.getMessage());
        }
    }

    /**
     * Polls barcodes through checkStationBarcode with the same 5 s first delay and 100 ms gap as
     * the two jobs above.
     */
    @Scheduled(initialDelay = 5000, fixedDelay = 100)
    public void doHandleBarcode() {
        try {
            WmsStationManager stationManager = SpringUtils.getBean(WmsStationManager.class);
            stationManager.checkStationBarcode();
        } catch (Exception e) {
            log.error("[SyncBarcodeHandleTask.doHandleBarcode] Catch on exception:{}", e.getMessage());
        }
    }
}
