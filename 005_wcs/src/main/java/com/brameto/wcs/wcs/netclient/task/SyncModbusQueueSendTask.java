/*
 * Periodically triggers ModBusMessageSendManager.sendToModbus, starting 2000 ms after startup and
 * then 100 ms after each run ends. Runs only while the NetClientManager client switch is on, and
 * the beans are fetched from the Spring context each time.
 */
package com.brameto.wcs.wcs.netclient.task;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.netclient.NetClientManager;
import com.brameto.wcs.wcs.netclient.manager.ModBusMessageSendManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
@EnableScheduling
public class SyncModbusQueueSendTask {
    private static final Logger log = LoggerFactory.getLogger(SyncModbusQueueSendTask.class);

    @Scheduled(initialDelay = 2000L, fixedDelay = 100L)
    public void doHandle() {
        // Exceptions are caught so that only their message is logged and the next run goes ahead
        // as normal.
        try {
            doSendMessage();
        } catch (Exception ex) {
            log.error("[SyncModbusSendTask] Catch on exception:{}", ex.getMessage());
        }
    }
    private void doSendMessage() {
        NetClientManager netClientManager = SpringUtils.getBean(NetClientManager.class);
        boolean modbusClientSwitch = netClientManager.getClientSwitch();
        // When the switch is off, the run returns before touching the send manager, so nothing is
        // sent until the switch is turned back on.
        if (!modbusClientSwitch){
            return ;
        }
        ModBusMessageSendManager messageSendManager =  SpringUtils.getBean(ModBusMessageSendManager.class);
        messageSendManager.sendToModbus();
    }
}
