/*
 * Runs a Spring-scheduled job that asks the NetClientManager bean to check its client status. The
 * first run comes 200 ms after startup, and each later run starts 2000 ms after the previous one
 * ends.
 */
package com.brameto.wcs.wcs.netclient.task;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.netclient.NetClientManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
@EnableScheduling
public class SyncModbusClientTask {
    private static final Logger log = LoggerFactory.getLogger(SyncModbusClientTask.class);

    @Scheduled(initialDelay = 200L, fixedDelay = 2000L)
    public void doHandle() {
        // Any exception is caught here so the scheduler never sees it, and only its message is
        // logged.
        try {
            NetClientManager netClientManager = SpringUtils.getBean(NetClientManager.class);
            netClientManager.checkClientStatus();
        } catch (Exception ex) {
            log.error("[SyncModbusClientTask] Catch on exception:{}", ex.getMessage());
        }
    }
}
