/*
 * Drives whole line jobs end to end through the shared register table PLC and the WMS recorder
 * WMS, both set up by the base test. A test writes registers or calls a REST endpoint, then waits
 * with eventually() until the WCS has polled the registers, asked the WMS, and written an answer
 * back. The requests the WMS has seen are counted by path, which shows whether a request was
 * repeated. Every test starts from zeroed registers and an empty WMS. Fixed sleeps are used where
 * a test must show that something does not happen.
 */
package com.brameto.wcs.wcs.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson2.JSONObject;
import com.brameto.wcs.LineContextTest;
import com.brameto.wcs.wcs.business.config.WMSConfiguration;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * The line's jobs, each from the PLC or REST side to the WMS or PLC side, through the stand-ins.
 */
class LineJobsTest extends LineContextTest {

    /**
     * Bit 13 of a station register. The tests write it alone to raise an in-request, 8192.
     */
    private static final int IN_REQUEST = 1 << 13;

    /**
     * Bit 14, 16384; writing it in place of IN_REQUEST also clears the in-request bit.
     */
    private static final int OUT_REQUEST = 1 << 14;

    /**
     * Bit 10, 1024, written to register 16 to mark goods present at the station.
     */
    private static final int SET = 1 << 10;

    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private WMSConfiguration wmsConfiguration;

    @BeforeEach
    void clearLine() throws Exception {
        // Zeroes registers 0 to 119 and clears the WMS's tasks and request log. The 700 ms wait
        // lets the polling see the cleared values, so a flag left by the previous test is not read
        // as this test's input.
        PLC.set(0, new int[120]);
        WMS.reset();
        Thread.sleep(700);
    }

    /** Slot barcode registers: 30 ASCII bytes, two per register, high byte first. */
    private static int[] barcode(String code) {
        // Longer codes are cut to 30 bytes and shorter ones padded with zero bytes. Characters
        // outside ASCII become '?' under US_ASCII.
        byte[] bytes = Arrays.copyOf(code.getBytes(StandardCharsets.US_ASCII), 30);
        int[] registers = new int[15];
        for (int i = 0; i < 15; i++) {
            // Two bytes are packed high byte first, so "TR" gives 0x54 << 8 | 0x52 = 0x5452 =
            // 21586.
            registers[i] = (bytes[2 * i] & 0xFF) << 8 | bytes[2 * i + 1] & 0xFF;
        }
        return registers;
    }

    private static long requests(String path) {
        // Counts exact path matches among every request the WMS has received since its last reset.
        return WMS.requests().stream().filter(path::equals).count();
    }

    private JSONObject lineInfo() throws Exception {
        // Reads the decoded line info of client Modbus-PLC01 from the monitor endpoint.
        return call(get("/monitor/modbus/data/Modbus-PLC01"), null).getJSONObject("data");
    }

    @Test
    void pollShowsPlcValuesAndMonitorInfo() throws Exception {
        PLC.set(11, 1234);
        // The value appears only after a poll has read register 11, so the test waits instead of
        // reading once.
        assertTrue(eventually(() -> {
            try {
                return lineInfo().getIntValue("intHeartbeat") == 1234;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        assertEquals(1234, call(get("/monitor/modbus/data"), null)
                .getJSONObject("data").getJSONArray("data").getJSONObject(0).getIntValue("intHeartbeat"));
        // The same values must also be reachable through the station monitor call, which wraps
        // them with the ServiceName MonitorInfo.
        JSONObject monitor = call(post("/monitor/line/station"), "{}");
        assertEquals("MonitorInfo", monitor.getJSONObject("data").getString("ServiceName"));
        assertEquals(1234, monitor.getJSONObject("data").getJSONArray("data").getJSONObject(0).getIntValue("intHeartbeat"));
    }

    @Test
    void lineTestCommandsLandInTheirRegisters() throws Exception {
        call(post("/wcs/line/test/createTask"), "{\"taskNumber\":\"12\",\"startCode\":\"3\",\"targetCode\":\"4\"}");
        // Task number, start code and target code are expected in registers 5 to 7, in that order.
        assertTrue(eventually(() -> Arrays.equals(PLC.get(5, 3), new int[]{12, 3, 4})));
        call(post("/wcs/line/test/setStationCommand"), "{\"stationCode\":\"6\",\"direction\":\"2\"}");
        assertTrue(eventually(() -> Arrays.equals(PLC.get(3, 2), new int[]{6, 2})));
        call(post("/wcs/line/test/setDriveCommand"), "{\"driveCode\":\"9\",\"readFlag\":\"1\",\"dataValid\":\"1\"}");
        assertTrue(eventually(() -> Arrays.equals(PLC.get(0, 2), new int[]{9, 1})));
        call(post("/wcs/line/test/setAutoDoorCommand"), "{\"doorNumber\":1,\"doorSwitch\":1}");
        assertTrue(eventually(() -> Arrays.equals(PLC.get(8, 2), new int[]{1, 1})));

        // Without doorNumber the call is refused with code 500 and this message, and nothing is
        // written.
        JSONObject refused = call(post("/wcs/line/test/setAutoDoorCommand"), "{\"doorSwitch\":1}");
        assertEquals(500, refused.getIntValue("code"));
        assertEquals("自动门编号和开关状态不能为空", refused.getString("msg"));
    }

    @Test
    void barcodeGoesToWmsAndTheAnswerBackToThePlc() throws Exception {
        PLC.set(61, 1);
        PLC.set(64, 1);
        PLC.set(71, barcode("TRAYC1"));
        PLC.set(70, 1);
        // Registers 71 to 85 hold the station's barcode and 70 marks it valid. The WMS should then
        // hold an open task for TRAYC1 at P01, and register 2 should get the answer 1.
        assertTrue(eventually(() -> "P01".equals(WMS.openTasks().get("TRAYC1"))));
        assertTrue(eventually(() -> PLC.get(2, 1)[0] == 1));

        // The same tray at the second barcode station: the WMS refuses it, the PLC gets 2.
        PLC.set(87, barcode("TRAYC1"));
        PLC.set(86, 1);
        // Registers 87 to 101 and 86 are the second station's barcode and flag. The WMS already
        // has a task for the tray, so the answer is 2.
        assertTrue(eventually(() -> PLC.get(2, 1)[0] == 2));
        assertEquals(2, requests(stubs.WmsStandIn.SCAN_INFO));

        // Both stations are locked now; the reset releases them, so the barcodes are handled again.
        Thread.sleep(600);
        assertEquals(2, requests(stubs.WmsStandIn.SCAN_INFO));
        call(post("/wms/line/test/resetAllStation"), "{}");
        // At least four scans means both stations sent their barcodes once more after the reset.
        assertTrue(eventually(() -> requests(stubs.WmsStandIn.SCAN_INFO) >= 4));

        // NoRead is not sent as a scan; it becomes an error record that the upload task sends.
        Thread.sleep(600);
        long scans = requests(stubs.WmsStandIn.SCAN_INFO);
        PLC.set(71, barcode("NoRead"));
        // The error record is checked by its location, P01, and the scan count must stay where it
        // was before NoRead was written.
        assertTrue(eventually(() -> WMS.errorRecords().stream().anyMatch(r -> "P01".equals(r.get("locCode")))));
        assertEquals(scans, requests(stubs.WmsStandIn.SCAN_INFO));
    }

    @Test
    void stationRequestsGoToWmsAndRunFlagsBackToThePlc() throws Exception {
        PLC.set(14, IN_REQUEST);
        // The answer to an in-request on register 14 lands in register 59, and an out-request's
        // answer lands in register 60.
        assertTrue(eventually(() -> PLC.get(59, 1)[0] == 1));
        // Only the rising edge asks: the held bit is not sent again.
        Thread.sleep(600);
        assertEquals(1, requests(stubs.WmsStandIn.STATION_IN));

        // The out-request frees the location at the WMS, so the next in-request is granted again.
        call(post("/wms/line/test/createTestTask"), "{\"tray\":\"TRAYO\",\"fromLoc\":\"P01\"}");
        // The WMS task for TRAYO at P01 is created first, so the out-request closes it and the
        // open task list ends up empty.
        PLC.set(14, OUT_REQUEST);
        assertTrue(eventually(() -> PLC.get(60, 1)[0] == 1));
        assertEquals(1, requests(stubs.WmsStandIn.STATION_OUT));
        assertTrue(WMS.openTasks().isEmpty());
        PLC.set(59, 0);
        // Register 59 is cleared and the bit goes back from out to in. That makes a new rising
        // edge, so a second in-request reaches the WMS.
        PLC.set(14, IN_REQUEST);
        assertTrue(eventually(() -> PLC.get(59, 1)[0] == 1));
        assertEquals(2, requests(stubs.WmsStandIn.STATION_IN));
    }

    @Test
    void goodsStateIsPublishedToRedis() throws Exception {
        PLC.set(16, SET);
        // With goods on P01 its lock key reads "false", while P02, which has no goods bit, stays
        // "true".
        assertTrue(eventually(() -> "false".equals(redis.opsForValue().get("STATION:WCS:LOCK:P01"))));
        assertEquals("true", redis.opsForValue().get("STATION:WCS:LOCK:P02"));
        // The update time follows DateUtils.YYYY_MM_DD_HH_MM_SS.
        assertTrue(redis.opsForValue().get("STATION:WCS:UPDATE:P01").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        PLC.set(16, 0);
        assertTrue(eventually(() -> "true".equals(redis.opsForValue().get("STATION:WCS:LOCK:P01"))));
    }

    @Test
    void wmsTestEndpointsReachTheWmsAndThePlc() throws Exception {
        assertEquals(200, call(post("/wms/line/test/createTestTask"), "{\"tray\":\"TRAYF\",\"fromLoc\":\"P02\"}").getIntValue("code"));
        assertEquals("P02", WMS.openTasks().get("TRAYF"));
        assertEquals("托盘不能为空!", call(post("/wms/line/test/createTestTask"), "{\"fromLoc\":\"P02\"}").getString("msg"));

        assertEquals(200, call(post("/wms/line/test/createWmsTask"), "{\"position\":\"P02\",\"taskType\":\"out\"}").getIntValue("code"));
        // Registers 3 and 4 hold a station code and a direction, as written by setStationCommand.
        // The out task for P02 is expected to give station 3 and direction 2.
        assertTrue(eventually(() -> Arrays.equals(PLC.get(3, 2), new int[]{3, 2})));
        assertEquals("找不到对应工站! Position:P09",
                call(post("/wms/line/test/createWmsTask"), "{\"position\":\"P09\",\"taskType\":\"in\"}").getString("msg"));
    }

    @Test
    void readReplyDecodesModeBitsStationFlagsAndA30CharacterBarcode() throws Exception {
        String code = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123";
        // Bits 8 and 11 of register 10 and bits 8 and 12 of register 14 are set. The flags checked
        // below are the ones these bits turn on, and the two checked false are left off.
        PLC.set(10, 1 << 8 | 1 << 11);
        PLC.set(14, 1 << 8 | 1 << 12);
        PLC.set(71, barcode(code));
        PLC.set(70, 1);
        assertTrue(eventually(() -> {
            try {
                return code.equals(lineInfo().getString("barcode_01"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        JSONObject info = lineInfo();
        assertTrue(info.getBooleanValue("sysManualMode"));
        assertTrue(info.getBooleanValue("sysEmergency"));
        assertTrue(!info.getBooleanValue("sysAutoModeLocal"));
        assertTrue(info.getBooleanValue("stationValidGoods_01"));
        assertTrue(info.getBooleanValue("stationValidFault_01"));
        assertTrue(!info.getBooleanValue("stationValidRun_01"));
        // All 30 characters come back, so no byte of the last register is dropped.
        assertEquals(1, info.getIntValue("barCodeValid_01"));
    }

    @Test
    void stationRequestFollowsTheWmsAnswer200500OrNone() throws Exception {
        String address = wmsConfiguration.getWms_address();
        try {
            // No answer: 2 goes back and the request is tried again until the WMS answers.
            wmsConfiguration.setWms_address("http://127.0.0.1:1");
            PLC.set(18, IN_REQUEST);
            assertTrue(eventually(() -> PLC.get(61, 1)[0] == 2));
        } finally {
            wmsConfiguration.setWms_address(address);
        }
        // 200: granted, 1 goes back.
        assertTrue(eventually(() -> PLC.get(61, 1)[0] == 1));
        // One STATION_IN request means none of the failed attempts reached the WMS.
        assertEquals(1, requests(stubs.WmsStandIn.STATION_IN));

        // 500: P01 is held by an open task, so 2 goes back, and the request is not repeated.
        call(post("/wms/line/test/createTestTask"), "{\"tray\":\"TRAYH\",\"fromLoc\":\"P01\"}");
        PLC.set(14, IN_REQUEST);
        // The open task on P01 makes the WMS answer 500, so register 59 gets 2.
        assertTrue(eventually(() -> PLC.get(59, 1)[0] == 2));
        WMS.reset();
        Thread.sleep(600);
        // The WMS log is cleared after the refusal. Zero requests over the next 600 ms shows the
        // refused in-request is not sent again.
        assertEquals(0, requests(stubs.WmsStandIn.STATION_IN));
    }
}
