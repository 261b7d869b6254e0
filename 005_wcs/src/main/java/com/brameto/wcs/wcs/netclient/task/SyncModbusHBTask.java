/*
 * Polls Modbus devices on a schedule, starting 2000 ms after startup and then 200 ms after each
 * run ends. Each run builds one read command with ModbusProtocolCreator and passes it to
 * SendManager to send to all Modbus connections. Nothing is built or sent while the
 * NetClientManager client switch is off.
 */
package com.brameto.wcs.wcs.netclient.task;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.handler.manager.SendManager;
import com.brameto.wcs.wcs.netclient.NetClientManager;
import com.brameto.wcs.wcs.netclient.modbus.protocol.ModbusProtocolCreator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
@EnableScheduling
public class SyncModbusHBTask {
    private static final Logger log = LoggerFactory.getLogger(SyncModbusHBTask.class);

    @Scheduled(initialDelay = 2000L, fixedDelay = 200L)
    public void doHandle() {
        try {
            doSendMessage();
        } catch (Exception ex) {
            log.error("[SyncModbusClientTask] Catch on exception:{}", ex.getMessage());
        }
    }

    /**
     * All three beans are looked up from the Spring context on every run. The switch is checked
     * first so that no command is created while clients are disabled.
     */
    private void doSendMessage() {
        NetClientManager netClientManager = SpringUtils.getBean(NetClientManager.class);
        boolean modbusClientSwitch = netClientManager.getClientSwitch();
        if (!modbusClientSwitch) {
            return;
        }

        // 生成
        ModbusProtocolCreator creator = SpringUtils.getBean(ModbusProtocolCreator.class);
        // A new read buffer is built on each run, and that single buffer is passed for every
        // Modbus connection.
        byte[] readCommandBuf = creator.createReadCommandParams();
        SendManager sendManager = SpringUtils.getBean(SendManager.class);
        sendManager.SendToAllModBus(readCommandBuf);
    }
}
