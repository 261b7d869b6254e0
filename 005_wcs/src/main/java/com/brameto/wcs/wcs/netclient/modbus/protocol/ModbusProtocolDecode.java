/*
 * Turns raw values read from a PLC over Modbus into fields of a ReadPlcLineInfo, and for barcode
 * stations also updates the matching WmsStationInfo. Status words arrive as strings of '0'/'1'
 * characters, one character per bit. convertValues splits such a string into slots and
 * getValuesBool turns each slot into a boolean; integer registers are copied through as they are.
 * A station or door number picks which group of fields a call writes. The class keeps no state of
 * its own beyond the logger and a constant: it writes into the info object the caller passes, and
 * the barcode methods look up station records through a Spring-managed WmsStationManager.
 */
package com.brameto.wcs.wcs.netclient.modbus.protocol;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.handler.manager.WmsStationManager;
import com.brameto.wcs.wcs.handler.manager.data.WmsStationInfo;
import com.brameto.wcs.wcs.netclient.modbus.data.ReadPlcLineInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 解析 Modbus 数据 设置PLC 状态
 *
 */
@Component
public class ModbusProtocolDecode {

    private static final Logger log = LoggerFactory.getLogger(ModbusProtocolDecode.class);

    /**
     * Number of bit characters a status string must hold. Each string-based setter returns at once
     * on anything shorter, and convertValues sizes its slot array to this length.
     */
    public static final int VALUES_LEN = 16;

    /**
     * Reads one bit slot as a boolean. An index past the end of the array is caught and treated as
     * false, as is a null slot, so callers can ask for any position without checking bounds first.
     */
    private Boolean getValuesBool(String[] values, int position) {
        try {
            String value = values[position];
            return convertValuesBool(value);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only the text "1" counts as true. "0", null, any other character or a longer string all give
     * false; for example "1" gives true and "01" gives false.
     */
    private Boolean convertValuesBool(String value) {
        try {
            return value != null && value.equalsIgnoreCase("1");

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Splits the bit string into one-character strings, with slot 0 holding the first character.
     * For "1010000000000000", slots 0 and 2 hold "1" and every other slot holds "0".
     */
    private String[] convertValues(String value) {
        String[] values = new String[VALUES_LEN];
        try {
            int i = 0;
            char[] valueChars = value.toCharArray();
            // The array has exactly VALUES_LEN slots. A seventeenth character would index past the
            // end, and the catch below would then take over.
            for (char c : valueChars) {
                values[i] = String.valueOf(c);
                i++;
            }
        } catch (Exception e) {
            // On any exception the result is an eight-slot array of nulls, so every flag read from
            // it by getValuesBool comes out false.
            return new String[8];
        }

        return values;
    }

    /**
     * 系统模式
     *
     * @param value 状态位字符串
     */
    public void setSysMode(ReadPlcLineInfo info, String value) {

        // Guard clause: a null info, a null string or fewer than sixteen characters leaves every
        // field untouched instead of setting them to false.
        if (info == null || value == null || value.length() < VALUES_LEN) {
            return;
        }

        String[] values = this.convertValues(value);
        if (values.length == 0) {
            return;
        }

        // Bits 0 to 2 are the three mode flags. With "0100000000000000", manual mode is false,
        // local auto is true and remote auto is false.
        info.setSysManualMode(this.getValuesBool(values, 0));
        info.setSysAutoModeLocal(this.getValuesBool(values, 1));
        info.setSysAutoModeRemote(this.getValuesBool(values, 2));
        info.setSysEmergency(this.getValuesBool(values, 3));

        // Bits 4 to 6 are three further emergency flags, separate from the general one in bit 3.
        info.setSysEmergency_01(this.getValuesBool(values, 4));
        info.setSysEmergency_02(this.getValuesBool(values, 5));
        info.setSysEmergency_03(this.getValuesBool(values, 6));

        // Only bits 0 to 7 are read here; characters 8 to 15 must be present to pass the length
        // guard, but their values are ignored.
        info.setSysEmergencyBackup(this.getValuesBool(values, 7));
    }

    /**
     * 系统心跳
     */
    public void setSysHeartbeat(ReadPlcLineInfo info, int value) {
        // The heartbeat register is stored unchanged, with no range check and no comparison
        // against the previous value.
        info.setIntHeartbeat(value);
    }

    /**
     * 系统主备机
     */
    public void setSysBackupNumber(ReadPlcLineInfo info, int value) {
        // The backup-number register is copied as is; no value is rejected.
        info.setBackupNumber(value);
    }

    /**
     * 站台托盘号
     */
    public void setStationTray(ReadPlcLineInfo info, int value, int station) {
        // Station numbers map to field groups: 1 to 10 go to the numbered stations, 11 to 17 to
        // L1_1 through L1_7, and 18 to 24 to R2_1 through R2_7. For example, station 13 writes
        // L1_3 and station 20 writes R2_3.
        switch (station) {
            case 1:
                info.setStationTrayNumber_01(value);
                break;
            case 2:
                info.setStationTrayNumber_02(value);
                break;
            case 3:
                info.setStationTrayNumber_03(value);
                break;
            case 4:
                info.setStationTrayNumber_04(value);
                break;
            case 5:
                info.setStationTrayNumber_05(value);
                break;
            case 6:
                info.setStationTrayNumber_06(value);
                break;
            case 7:
                info.setStationTrayNumber_07(value);
                break;
            case 8:
                info.setStationTrayNumber_08(value);
                break;
            case 9:
                info.setStationTrayNumber_09(value);
                break;
            case 10:
                info.setStationTrayNumber_10(value);
                break;
            case 11:
                // Case 11 starts the L1 group, whose suffix is the station number minus ten.
                info.setStationTrayNumber_L1_1(value);
                break;
            case 12:
                info.setStationTrayNumber_L1_2(value);
                break;
            case 13:
                info.setStationTrayNumber_L1_3(value);
                break;
            case 14:
                info.setStationTrayNumber_L1_4(value);
                break;
            case 15:
                info.setStationTrayNumber_L1_5(value);
                break;
            case 16:
                info.setStationTrayNumber_L1_6(value);
                break;
            case 17:
                info.setStationTrayNumber_L1_7(value);
                break;

            case 18:
                // Case 18 starts the R2 group, whose suffix is the station number minus seventeen.
                info.setStationTrayNumber_R2_1(value);
                break;
            case 19:
                info.setStationTrayNumber_R2_2(value);
                break;
            case 20:
                info.setStationTrayNumber_R2_3(value);
                break;
            case 21:
                info.setStationTrayNumber_R2_4(value);
                break;
            case 22:
                info.setStationTrayNumber_R2_5(value);
                break;
            case 23:
                info.setStationTrayNumber_R2_6(value);
                break;
            case 24:
                info.setStationTrayNumber_R2_7(value);
                break;

            // A station number outside 1 to 24 is silently ignored; nothing is written and nothing
            // is logged.
            default:
                break;
        }
    }

    /**
     * 站台状态
     *
     * @param value 状态位字符串
     */
    public void setStationStatus(ReadPlcLineInfo info, String value, int station) {

        // Same guard as setSysMode: a short or missing status string leaves the station's previous
        // flags in place.
        if (info == null || value == null || value.length() < VALUES_LEN) {
            return;
        }

        String[] values = this.convertValues(value);
        if (values.length == 0) {
            return;
        }

        // Every station uses the same bit layout: bit 0 goods present, bit 1 running, bit 2 set,
        // bit 3 get, bit 4 fault. Only stations 1 and 3 also read bits 5 and 6.
        switch (station) {
            case 1:
                info.setStationValidGoods_01(this.getValuesBool(values, 0));
                info.setStationValidRun_01(this.getValuesBool(values, 1));
                info.setStationValidSet_01(this.getValuesBool(values, 2));
                info.setStationValidGet_01(this.getValuesBool(values, 3));
                info.setStationValidFault_01(this.getValuesBool(values, 4));
                // Station 1 additionally maps bit 5 to an in-request and bit 6 to an out-request
                // flag.
                info.setStationInRequest_01(this.getValuesBool(values, 5));
                info.setStationOutRequest_01(this.getValuesBool(values, 6));
                break;
            case 2:
                // Station 2 stops at bit 4, so any in/out request bits the PLC sends for it are
                // not stored.
                info.setStationValidGoods_02(this.getValuesBool(values, 0));
                info.setStationValidRun_02(this.getValuesBool(values, 1));
                info.setStationValidSet_02(this.getValuesBool(values, 2));
                info.setStationValidGet_02(this.getValuesBool(values, 3));
                info.setStationValidFault_02(this.getValuesBool(values, 4));
                break;
            case 3:
                info.setStationValidGoods_03(this.getValuesBool(values, 0));
                info.setStationValidRun_03(this.getValuesBool(values, 1));
                info.setStationValidSet_03(this.getValuesBool(values, 2));
                info.setStationValidGet_03(this.getValuesBool(values, 3));
                info.setStationValidFault_03(this.getValuesBool(values, 4));
                // Station 3, like station 1, also takes its in/out request flags from bits 5 and
                // 6.
                info.setStationInRequest_03(this.getValuesBool(values, 5));
                info.setStationOutRequest_03(this.getValuesBool(values, 6));
                break;
            case 4:
                info.setStationValidGoods_04(this.getValuesBool(values, 0));
                info.setStationValidRun_04(this.getValuesBool(values, 1));
                info.setStationValidSet_04(this.getValuesBool(values, 2));
                info.setStationValidGet_04(this.getValuesBool(values, 3));
                info.setStationValidFault_04(this.getValuesBool(values, 4));
                break;
            case 5:
                info.setStationValidGoods_05(this.getValuesBool(values, 0));
                info.setStationValidRun_05(this.getValuesBool(values, 1));
                info.setStationValidSet_05(this.getValuesBool(values, 2));
                info.setStationValidGet_05(this.getValuesBool(values, 3));
                info.setStationValidFault_05(this.getValuesBool(values, 4));
                break;
            case 6:
                info.setStationValidGoods_06(this.getValuesBool(values, 0));
                info.setStationValidRun_06(this.getValuesBool(values, 1));
                info.setStationValidSet_06(this.getValuesBool(values, 2));
                info.setStationValidGet_06(this.getValuesBool(values, 3));
                info.setStationValidFault_06(this.getValuesBool(values, 4));
                break;
            case 7:
                info.setStationValidGoods_07(this.getValuesBool(values, 0));
                info.setStationValidRun_07(this.getValuesBool(values, 1));
                info.setStationValidSet_07(this.getValuesBool(values, 2));
                info.setStationValidGet_07(this.getValuesBool(values, 3));
                info.setStationValidFault_07(this.getValuesBool(values, 4));
                break;
            case 8:
                info.setStationValidGoods_08(this.getValuesBool(values, 0));
                info.setStationValidRun_08(this.getValuesBool(values, 1));
                info.setStationValidSet_08(this.getValuesBool(values, 2));
                info.setStationValidGet_08(this.getValuesBool(values, 3));
                info.setStationValidFault_08(this.getValuesBool(values, 4));
                break;
            case 9:
                info.setStationValidGoods_09(this.getValuesBool(values, 0));
                info.setStationValidRun_09(this.getValuesBool(values, 1));
                info.setStationValidSet_09(this.getValuesBool(values, 2));
                info.setStationValidGet_09(this.getValuesBool(values, 3));
                info.setStationValidFault_09(this.getValuesBool(values, 4));
                break;
            case 10:
                info.setStationValidGoods_10(this.getValuesBool(values, 0));
                info.setStationValidRun_10(this.getValuesBool(values, 1));
                info.setStationValidSet_10(this.getValuesBool(values, 2));
                info.setStationValidGet_10(this.getValuesBool(values, 3));
                info.setStationValidFault_10(this.getValuesBool(values, 4));
                break;

            /**LEFT LANE 堆垛机 1 状态*/
            case 11:
                // The L1 and R2 stations use only the five common bits, with the same layout as
                // the numbered stations.
                info.setStationValidGoods_L1_1(this.getValuesBool(values, 0));
                info.setStationValidRun_L1_1(this.getValuesBool(values, 1));
                info.setStationValidSet_L1_1(this.getValuesBool(values, 2));
                info.setStationValidGet_L1_1(this.getValuesBool(values, 3));
                info.setStationValidFault_L1_1(this.getValuesBool(values, 4));
                break;
            case 12:
                info.setStationValidGoods_L1_2(this.getValuesBool(values, 0));
                info.setStationValidRun_L1_2(this.getValuesBool(values, 1));
                info.setStationValidSet_L1_2(this.getValuesBool(values, 2));
                info.setStationValidGet_L1_2(this.getValuesBool(values, 3));
                info.setStationValidFault_L1_2(this.getValuesBool(values, 4));
                break;
            case 13:
                info.setStationValidGoods_L1_3(this.getValuesBool(values, 0));
                info.setStationValidRun_L1_3(this.getValuesBool(values, 1));
                info.setStationValidSet_L1_3(this.getValuesBool(values, 2));
                info.setStationValidGet_L1_3(this.getValuesBool(values, 3));
                info.setStationValidFault_L1_3(this.getValuesBool(values, 4));
                break;
            case 14:
                info.setStationValidGoods_L1_4(this.getValuesBool(values, 0));
                info.setStationValidRun_L1_4(this.getValuesBool(values, 1));
                info.setStationValidSet_L1_4(this.getValuesBool(values, 2));
                info.setStationValidGet_L1_4(this.getValuesBool(values, 3));
                info.setStationValidFault_L1_4(this.getValuesBool(values, 4));
                break;
            case 15:
                info.setStationValidGoods_L1_5(this.getValuesBool(values, 0));
                info.setStationValidRun_L1_5(this.getValuesBool(values, 1));
                info.setStationValidSet_L1_5(this.getValuesBool(values, 2));
                info.setStationValidGet_L1_5(this.getValuesBool(values, 3));
                info.setStationValidFault_L1_5(this.getValuesBool(values, 4));
                break;
            case 16:
                info.setStationValidGoods_L1_6(this.getValuesBool(values, 0));
                info.setStationValidRun_L1_6(this.getValuesBool(values, 1));
                info.setStationValidSet_L1_6(this.getValuesBool(values, 2));
                info.setStationValidGet_L1_6(this.getValuesBool(values, 3));
                info.setStationValidFault_L1_6(this.getValuesBool(values, 4));
                break;
            case 17:
                info.setStationValidGoods_L1_7(this.getValuesBool(values, 0));
                info.setStationValidRun_L1_7(this.getValuesBool(values, 1));
                info.setStationValidSet_L1_7(this.getValuesBool(values, 2));
                info.setStationValidGet_L1_7(this.getValuesBool(values, 3));
                info.setStationValidFault_L1_7(this.getValuesBool(values, 4));
                break;

            /**RIGHT LANE 堆垛机 2  状态*/
            case 18:
                // The R2 group mirrors the L1 group case for case; any change to the bit layout
                // above has to be repeated here.
                info.setStationValidGoods_R2_1(this.getValuesBool(values, 0));
                info.setStationValidRun_R2_1(this.getValuesBool(values, 1));
                info.setStationValidSet_R2_1(this.getValuesBool(values, 2));
                info.setStationValidGet_R2_1(this.getValuesBool(values, 3));
                info.setStationValidFault_R2_1(this.getValuesBool(values, 4));
                break;
            case 19:
                info.setStationValidGoods_R2_2(this.getValuesBool(values, 0));
                info.setStationValidRun_R2_2(this.getValuesBool(values, 1));
                info.setStationValidSet_R2_2(this.getValuesBool(values, 2));
                info.setStationValidGet_R2_2(this.getValuesBool(values, 3));
                info.setStationValidFault_R2_2(this.getValuesBool(values, 4));
                break;
            case 20:
                info.setStationValidGoods_R2_3(this.getValuesBool(values, 0));
                info.setStationValidRun_R2_3(this.getValuesBool(values, 1));
                info.setStationValidSet_R2_3(this.getValuesBool(values, 2));
                info.setStationValidGet_R2_3(this.getValuesBool(values, 3));
                info.setStationValidFault_R2_3(this.getValuesBool(values, 4));
                break;
            case 21:
                info.setStationValidGoods_R2_4(this.getValuesBool(values, 0));
                info.setStationValidRun_R2_4(this.getValuesBool(values, 1));
                info.setStationValidSet_R2_4(this.getValuesBool(values, 2));
                info.setStationValidGet_R2_4(this.getValuesBool(values, 3));
                info.setStationValidFault_R2_4(this.getValuesBool(values, 4));
                break;
            case 22:
                info.setStationValidGoods_R2_5(this.getValuesBool(values, 0));
                info.setStationValidRun_R2_5(this.getValuesBool(values, 1));
                info.setStationValidSet_R2_5(this.getValuesBool(values, 2));
                info.setStationValidGet_R2_5(this.getValuesBool(values, 3));
                info.setStationValidFault_R2_5(this.getValuesBool(values, 4));
                break;
            case 23:
                info.setStationValidGoods_R2_6(this.getValuesBool(values, 0));
                info.setStationValidRun_R2_6(this.getValuesBool(values, 1));
                info.setStationValidSet_R2_6(this.getValuesBool(values, 2));
                info.setStationValidGet_R2_6(this.getValuesBool(values, 3));
                info.setStationValidFault_R2_6(this.getValuesBool(values, 4));
                break;
            case 24:
                info.setStationValidGoods_R2_7(this.getValuesBool(values, 0));
                info.setStationValidRun_R2_7(this.getValuesBool(values, 1));
                info.setStationValidSet_R2_7(this.getValuesBool(values, 2));
                info.setStationValidGet_R2_7(this.getValuesBool(values, 3));
                info.setStationValidFault_R2_7(this.getValuesBool(values, 4));
                break;

            // Station numbers outside 1 to 24 fall through without writing anything.
            default:
                break;
        }
    }

    /**
     * 托盘完整性
     */
    public void setStationShape(ReadPlcLineInfo info, int value, int station) {

        // Only stations 1 to 3 carry a shape total; setStationBarcode later reads this stored
        // value back for the same station.
        switch (station) {
            case 1:
                info.setStationValidShapeTotal_01(value);
                break;
            case 2:
                info.setStationValidShapeTotal_02(value);
                break;
            case 3:
                info.setStationValidShapeTotal_03(value);
                break;

            // Any other station number is ignored.
            default:
                break;
        }
    }

    /**
     * 托盘完整性各个方向检测
     */
    public void setStationShapeStatus(ReadPlcLineInfo info, String value, int station) {

        // Same sixteen-character guard as the other status decoders; the shape flags keep their
        // old values when it fails.
        if (info == null || value == null || value.length() < VALUES_LEN) {
            return;
        }

        String[] values = this.convertValues(value);
        if (values.length == 0) {
            return;
        }

        // Bit layout per station: 0 up, 1 before, 2 after, 3 left, 4 right. Only stations 1 to 3
        // are handled.
        switch (station) {
            case 1:
                info.setStationValidShapeUp_01(this.getValuesBool(values, 0));
                info.setStationValidShapeBefore_01(this.getValuesBool(values, 1));
                info.setStationValidShapeAfter_01(this.getValuesBool(values, 2));
                info.setStationValidShapeLeft_01(this.getValuesBool(values, 3));
                info.setStationValidShapeRight_01(this.getValuesBool(values, 4));
                break;
            case 2:
                info.setStationValidShapeUp_02(this.getValuesBool(values, 0));
                info.setStationValidShapeBefore_02(this.getValuesBool(values, 1));
                info.setStationValidShapeAfter_02(this.getValuesBool(values, 2));
                info.setStationValidShapeLeft_02(this.getValuesBool(values, 3));
                info.setStationValidShapeRight_02(this.getValuesBool(values, 4));
                break;
            case 3:
                info.setStationValidShapeUp_03(this.getValuesBool(values, 0));
                info.setStationValidShapeBefore_03(this.getValuesBool(values, 1));
                info.setStationValidShapeAfter_03(this.getValuesBool(values, 2));
                info.setStationValidShapeLeft_03(this.getValuesBool(values, 3));
                info.setStationValidShapeRight_03(this.getValuesBool(values, 4));
                break;

            default:
                break;
        }
    }

    /**
     * 站台高度类型
     */
    public void setStationHighType(ReadPlcLineInfo info, int value, int station) {
        // The height type register is stored as received, and only for stations 1 to 3.
        switch (station) {
            case 1:
                info.setStationHeightType_01(value);
                break;
            case 2:
                info.setStationHeightType_02(value);
                break;
            case 3:
                info.setStationHeightType_03(value);
                break;

            default:
                break;
        }
    }

    /**
     * 门禁状态
     * @param value plc 数据位
     */
    public void setSafetyDoorInfo(ReadPlcLineInfo info, String value, int doorNumber) {

        // A short status string leaves both doors' flags unchanged.
        if (info == null || value == null || value.length() < VALUES_LEN) {
            return;
        }

        String[] values = this.convertValues(value);
        if (values.length == 0) {
            return;
        }

        // Door numbers 1 and 2 are handled; any other number writes nothing.
        switch (doorNumber) {
            case 1:
                // Bit layout per door: 0 open request, 1 lock status, 2 switch status, 3 reset
                // request.
                info.setSafetyDoorOpenRequest_01(this.getValuesBool(values, 0));
                info.setSafetyDoorLockStatus_01(this.getValuesBool(values, 1));
                info.setSafetyDoorSwitchStatus_01(this.getValuesBool(values, 2));
                info.setSafetyDoorResetRequest_01(this.getValuesBool(values, 3));
                break;
            case 2:
                info.setSafetyDoorOpenRequest_02(this.getValuesBool(values, 0));
                info.setSafetyDoorLockStatus_02(this.getValuesBool(values, 1));
                info.setSafetyDoorSwitchStatus_02(this.getValuesBool(values, 2));
                info.setSafetyDoorResetRequest_02(this.getValuesBool(values, 3));
                break;

            default:
                break;
        }
    }

    /**
     * 扫码标识完成
     * @param value bit 数据
     */
    public void setStationBarcodeFlag(ReadPlcLineInfo info, int value, int station) {

        //获取接驳口
        String stationCode = null;
        // Stores the barcode-valid register and picks up the station code that links this PLC
        // station to a WMS station record. For a number outside 1 to 3 nothing is stored and
        // stationCode stays null.
        switch (station) {
            case 1:
                info.setBarCodeValid_01(value);
                stationCode = info.getBarcode_station_01();
                break;
            case 2:
                info.setBarCodeValid_02(value);
                stationCode = info.getBarcode_station_02();
                break;
            case 3:
                info.setBarCodeValid_03(value);
                stationCode = info.getBarcode_station_03();
                break;

            default:
                break;
        }

        //设置锁
        WmsStationManager wmsStationManager = SpringUtils.getBean(WmsStationManager.class);
        // The manager bean is fetched from the Spring context on every call rather than injected
        // into this component.
        WmsStationInfo wmsStationInfo = wmsStationManager.getStationByStation(stationCode);
        // Only a zero from the PLC releases the station's handle lock; any nonzero value leaves
        // the lock as it is. For example, 1 keeps it held and 0 sets it to false.
        if (wmsStationInfo != null && value == 0) {
            //plc 设置0后移除 lock
            wmsStationInfo.getHandleLock().set(false);
        }
    }

    /**
     * 接驳口 Barcode
     * @param barcode 条码
     */
    public void setStationBarcode(ReadPlcLineInfo info, String barcode, int station) {

        // Null and empty barcodes are both normalised to "", so the case-insensitive comparison
        // below never runs on a null receiver.
        if (barcode == null || barcode.isEmpty()) {
            barcode = "";
        }

        //获取接驳口
        String stationCode = null;
        // The shape total stays 0 for stations outside 1 to 3, and a 0 later marks the shape as
        // not valid.
        int shapeTotal = 0;
        // Stores the barcode on the info object and collects the station code and that station's
        // stored shape total. setStationShape has to run first in a poll for the shape total read
        // here to be current rather than the previous one.
        switch (station) {
            case 1:
                info.setBarcode_01(barcode);
                stationCode = info.getBarcode_station_01();
                // This reads back the value last written by setStationShape for station 1.
                shapeTotal = info.getStationValidShapeTotal_01();
                break;
            case 2:
                info.setBarcode_02(barcode);
                stationCode = info.getBarcode_station_02();
                shapeTotal = info.getStationValidShapeTotal_02();
                break;
            case 3:
                info.setBarcode_03(barcode);
                stationCode = info.getBarcode_station_03();
                shapeTotal = info.getStationValidShapeTotal_03();
                break;

            // For an unhandled station number the barcode is not stored, and stationCode stays
            // null for the lookup below.
            default:
                break;
        }

        //设置barcode 和 托盘尺寸完整性
        WmsStationManager wmsStationManager = SpringUtils.getBean(WmsStationManager.class);
        // A missing station record skips the whole update; the barcode is then stored only on the
        // info object.
        WmsStationInfo wmsStationInfo = wmsStationManager.getStationByStation(stationCode);
        if (wmsStationInfo != null) {

            // The last barcode recorded on the WMS station is the reference for spotting a new
            // scan.
            String readBarcode = wmsStationInfo.getReadBarcode();

            // The update runs only when the barcode differs, ignoring case. With "ABC" stored, an
            // incoming "abc" changes nothing, while "" replaces it and counts as a change. A
            // barcode repeated on every poll therefore releases the lock only once.
            if (!barcode.equalsIgnoreCase(readBarcode)) {

                wmsStationInfo.setReadBarcode(barcode);
                // The shape is valid only when the PLC's shape total is exactly 1. For example, 1
                // gives true, while 0 or 2 give false.
                wmsStationInfo.setStationValidShapeTotal(shapeTotal == 1);
                //plc 设置barcode 移除 lock
                wmsStationInfo.getHandleLock().set(false);
                // Logged only when the barcode changes, so polling the same barcode again does not
                // repeat this entry.
                log.info("[ModbusProtocolDecode] Setting Barcode: [stationCode:{}],[barcode:{}],[ShapeValid:{}]", stationCode, barcode, shapeTotal);
            }
        }

    }

}
