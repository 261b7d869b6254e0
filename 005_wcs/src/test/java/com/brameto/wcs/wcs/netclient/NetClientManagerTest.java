/*
 * Checks two paths of NetClientManager against the running line. When client_switch is "false",
 * SendManager's writes do not reach the registers. A frame passed to dispatch changes the line
 * info only when its function code is 0x03. The switch is turned back on in a finally block so
 * later tests still poll and send. Once the switch is back, the same write reaches register 50,
 * and polling returns the heartbeat to the register's value.
 */
package com.brameto.wcs.wcs.netclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brameto.common.frameclient.IClient;
import com.brameto.wcs.LineContextTest;
import com.brameto.wcs.wcs.business.config.ClientConfiguration;
import com.brameto.wcs.wcs.handler.manager.LineInfoManager;
import com.brameto.wcs.wcs.handler.manager.SendManager;
import com.brameto.wcs.wcs.netclient.modbus.protocol.ModbusProtocolCreator;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class NetClientManagerTest extends LineContextTest {

    @Autowired
    private NetClientManager netClientManager;

    @Autowired
    private ClientConfiguration clientConfiguration;

    @Autowired
    private LineInfoManager lineInfoManager;

    @Autowired
    private SendManager sendManager;

    @Autowired
    private ModbusProtocolCreator creator;

    /** A read reply (function code 03) of 120 registers with the heartbeat register 11 set. */
    private static byte[] readReply(int functionCode, int heartbeat) {
        // 9 header bytes plus 120 registers of 2 bytes each, so 249 bytes in all.
        byte[] frame = new byte[9 + 240];
        // Counts the bytes after the sixth: 3 + 240 = 243, which the cast stores as 0xF3.
        frame[5] = (byte) (3 + 240);
        frame[7] = (byte) functionCode;
        frame[8] = (byte) 240;
        // Register 11 starts at data byte 11 × 2 = 22, high byte first. For 4321 = 0x10E1, index
        // 31 gets 0x10 and index 32 gets 0xE1.
        frame[9 + 22] = (byte) (heartbeat >> 8);
        frame[9 + 23] = (byte) heartbeat;
        return frame;
    }

    @Test
    void switchOffSendsNothingAndFramesGoToTheirFunctionCode() throws Exception {
        // Starting from a heartbeat of 0 in both the register and the line info means the 4321
        // seen later can only come from the dispatched frame.
        assertTrue(eventually(() -> PLC.get(11, 1)[0] == 0 && lineInfoManager
                .getLineReadInfoByOnlyClient("Modbus-PLC01").getIntHeartbeat() == 0));
        IClient client = netClientManager.getClientList().get(0);
        byte[] write = creator.createWriteDriveResponseCommandParams(7, 50);
        try {
            clientConfiguration.setClient_switch("false");
            // The pauses let the switch take effect before the write, and give the write time to
            // land if it were sent.
            Thread.sleep(400);
            sendManager.SendToAllModBus(write);
            Thread.sleep(400);
            assertEquals(0, PLC.get(50, 1)[0]);

            // With no poll running, only the dispatched frames change the line info.
            netClientManager.dispatch(client, readReply(0x83, 4321));
            // A 0x83 frame carries the heartbeat 4321 too, but it must leave the stored value at
            // 0.
            assertEquals(0, lineInfoManager.getLineReadInfoByOnlyClient(client.getId()).getIntHeartbeat());
            netClientManager.dispatch(client, readReply(0x03, 4321));
            assertEquals(4321, lineInfoManager.getLineReadInfoByOnlyClient(client.getId()).getIntHeartbeat());
        } finally {
            clientConfiguration.setClient_switch("true");
        }
        sendManager.SendToAllModBus(write);
        assertTrue(eventually(() -> PLC.get(50, 1)[0] == 7));
        PLC.set(50, 0);
        // With polling back on, register 11 is 0 again, so the line info returns to 0.
        assertTrue(eventually(() -> lineInfoManager.getLineReadInfoByOnlyClient(client.getId()).getIntHeartbeat() == 0));
    }
}
