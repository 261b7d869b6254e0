/*
 * Decodes a Modbus read response from a line controller into the ReadPlcLineInfo record kept for
 * the sending client. handleProtocol strips the message header, checks the payload is long enough,
 * then reads 16-bit register values at fixed byte offsets from WcsCommonDefines and passes each to
 * a ModbusProtocolDecode setter. The registers cover system mode and heartbeat, tray and status
 * for 24 stations, shape data for 3 positions, 3 barcodes and 2 safety doors. Later register
 * blocks are read only when the payload reaches them. The class has one shared instance, and all
 * per-client state lives in the ReadPlcLineInfo objects.
 */
package com.brameto.wcs.wcs.netclient.modbus;

import com.brameto.common.frameclient.IClient;
import com.brameto.common.utils.StringUtil;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.common.WcsCommonDefines;
import com.brameto.wcs.wcs.business.config.BasicConfigManger;
import com.brameto.wcs.wcs.handler.manager.LineInfoManager;
import com.brameto.wcs.wcs.netclient.impl.IClientProtocol;
import com.brameto.wcs.wcs.netclient.modbus.data.ReadPlcLineInfo;
import com.brameto.wcs.wcs.netclient.modbus.protocol.ModbusConvertParams;
import com.brameto.wcs.wcs.netclient.modbus.protocol.ModbusProtocolDecode;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Besides the static logger the class has no fields, so the one shared instance keeps no
 * per-client state between calls and the same instance can serve every client.
 */
public class ModbusReadMessageHandler implements IClientProtocol {

    private static final Logger log = LoggerFactory.getLogger(ModbusReadMessageHandler.class);

    /**
     * Identifier returned by getName; "03" is the Modbus function code for Read Holding Registers,
     * which matches the read response this handler decodes.
     */
    public static final String NAME = "03";

    /**
     * Holder idiom: the JVM creates INSTANCE the first time getInstance touches ProtocolHolder, so
     * creation is lazy and happens once without explicit locking.
     */
    private static class ProtocolHolder {
        private static final ModbusReadMessageHandler INSTANCE = new ModbusReadMessageHandler();
    }

    public static ModbusReadMessageHandler getInstance() {
        return ProtocolHolder.INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to get a handler.
     */
    private ModbusReadMessageHandler() {
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Expects data to be the raw received byte[] with the header still in front. Register offsets
     * are relative to the payload after that header. Fields are written into the client's
     * ReadPlcLineInfo one at a time as they are decoded. Any exception, including a
     * ClassCastException from non-byte[] data, is logged by the catch at the end. In that case the
     * setters that already ran stay applied and the rest are skipped.
     */
    @Override
    public void handleProtocol(IClient client, Object data) {
        try {
            // With no client there is no id to find the line record under, so the frame is dropped
            // without logging.
            if (null == client) {
                return;
            }
            // The payload is the frame minus its first MESSAGE_HEAD_LEN bytes. For example, a
            // frame of MESSAGE_HEAD_LEN + 100 bytes gives a 100-byte readTmp. A frame shorter than
            // the header makes the array size negative, and the resulting exception ends up in the
            // catch block.
            byte[] dataTmp = (byte[]) data;
            byte[] readTmp = new byte[dataTmp.length - WcsCommonDefines.MESSAGE_HEAD_LEN];
            System.arraycopy(dataTmp, WcsCommonDefines.MESSAGE_HEAD_LEN, readTmp, 0, dataTmp.length - WcsCommonDefines.MESSAGE_HEAD_LEN);

            //确保数据长度至少包含到40021
            int readTmpLength = readTmp.length;
            // Each register is two bytes, so the register at POSITION_DB21 fits only when the
            // payload reaches POSITION_DB21 + 2. This guarantees system data and stations 1 to 4
            // can be read unconditionally below. A shorter payload is logged and changes nothing.
            if (readTmpLength < WcsCommonDefines.POSITION_DB21 + 2) {
                log.warn("[ModbusReadMessageHandler.handleProtocol] Data length too short: {}, expected at least {}",
                        readTmpLength, WcsCommonDefines.POSITION_DB21 + 2);
                return;
            }

            // The record is looked up by client id, so fields not touched by this frame keep the
            // values from earlier frames of the same client.
            ReadPlcLineInfo readPlcLineInfo = SpringUtils.getBean(LineInfoManager.class).getLineReadInfoByOnlyClient(client.getId());

            //第一次赋值
            if (readPlcLineInfo == null) {
                // When the manager has no record for this client yet, a fresh one is filled in
                // instead.
                readPlcLineInfo = new ReadPlcLineInfo();
            }

            //设置客户端id
            readPlcLineInfo.setClientOnlyId(client.getId());

            //系统模式
            String value40011 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB11);

            //系统心跳
            int value40012 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB12);
            //系统备份寄存器
            int value40013 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB13);
            // The mode register is passed on as the string from byteToString, while heartbeat and
            // backup number are passed as the integers from getShortEndian. The converters are
            // Spring beans fetched on every call, so the bean lookups must succeed while frames
            // are being handled.
            SpringUtils.getBean(ModbusProtocolDecode.class).setSysMode(readPlcLineInfo, value40011);
            SpringUtils.getBean(ModbusProtocolDecode.class).setSysHeartbeat(readPlcLineInfo, value40012);
            SpringUtils.getBean(ModbusProtocolDecode.class).setSysBackupNumber(readPlcLineInfo, value40013);

            //之后开始设置位置tray:托盘数据
            int value40014 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB14);
            String value40015 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB15);
            int value40016 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB16);
            String value40017 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB17);

            int value40018 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB18);
            String value40019 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB19);

            int value40020 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB20);
            String value40021 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB21);

            // These defaults cover every register block beyond station 4. When the payload ends
            // before a block, its trays are later set to 0 and its statuses to "00000000". Those
            // stations are therefore overwritten with empty values rather than left as they were.
            int value40022 = 0;
            int value40024 = 0, value40026 = 0, value40028 = 0, value40030 = 0, value40032 = 0;
            String value40023 = "00000000", value40025 = "00000000", value40027 = "00000000", value40029 = "00000000", value40031 = "00000000", value40033 = "00000000";
            // Stations 5 to 10 (registers 40022 to 40033) are read only when the payload reaches
            // the last of them, POSITION_DB33 + 2. A block is taken whole or not at all.
            if (readTmpLength >= WcsCommonDefines.POSITION_DB33 + 2) {
                value40022 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB22);
                value40023 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB23);

                value40024 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB24);
                value40025 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB25);

                value40026 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB26);
                value40027 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB27);

                value40028 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB28);
                value40029 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB29);

                value40030 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB30);
                value40031 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB31);

                value40032 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB32);
                value40033 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB33);
            }

            int value40034 = 0, value40036 = 0, value40038 = 0, value40040 = 0, value40042 = 0, value40044 = 0, value40046 = 0;
            String value40035 = "00000000", value40037 = "00000000", value40039 = "00000000", value40041 = "00000000", value40043 = "00000000", value40045 = "00000000", value40047 = "00000000";
            // Stations 11 to 17 (registers 40034 to 40047) use the same all-or-nothing rule, keyed
            // on POSITION_DB47.
            if (readTmpLength >= WcsCommonDefines.POSITION_DB47 + 2) {
                value40034 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB34);
                value40035 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB35);

                value40036 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB36);
                value40037 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB37);

                value40038 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB38);
                value40039 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB39);

                value40040 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB40);
                value40041 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB41);

                value40042 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB42);
                value40043 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB43);

                value40044 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB44);
                value40045 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB45);

                value40046 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB46);
                value40047 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB47);
            }

            int value40048 = 0, value40050 = 0, value40052 = 0, value40054 = 0, value40056 = 0, value40058 = 0, value40060 = 0;
            String value40049 = "00000000", value40051 = "00000000", value40053 = "00000000", value40055 = "00000000", value40057 = "00000000", value40059 = "00000000", value40061 = "00000000";
            // Stations 18 to 24 (registers 40048 to 40061) use the same rule, keyed on
            // POSITION_DB61.
            if (readTmpLength >= WcsCommonDefines.POSITION_DB61 + 2) {
                value40048 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB48);
                value40049 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB49);

                value40050 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB50);
                value40051 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB51);

                value40052 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB52);
                value40053 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB53);

                value40054 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB54);
                value40055 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB55);

                value40056 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB56);
                value40057 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB57);

                value40058 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB58);
                value40059 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB59);

                value40060 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB60);
                value40061 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB61);
            }


            //设置数据，前24个为 tray信息，后24个为 status信息
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40014, 1);
            // Station n takes its tray from register 40012 + 2n. For example, n = 2 gives 40016
            // and n = 24 gives 40060. All 24 calls always run, using the defaults for blocks that
            // were not read.
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40016, 2);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40018, 3);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40020, 4);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40022, 5);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40024, 6);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40026, 7);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40028, 8);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40030, 9);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40032, 10);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40034, 11);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40036, 12);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40038, 13);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40040, 14);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40042, 15);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40044, 16);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40046, 17);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40048, 18);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40050, 19);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40052, 20);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40054, 21);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40056, 22);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40058, 23);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationTray(readPlcLineInfo, value40060, 24);


            // Station n takes its status string from register 40013 + 2n, the odd register right
            // after its tray. For example, n = 1 gives 40015 and n = 24 gives 40061.
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40015, 1);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40017, 2);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40019, 3);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40021, 4);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40023, 5);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40025, 6);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40027, 7);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40029, 8);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40031, 9);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40033, 10);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40035, 11);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40037, 12);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40039, 13);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40041, 14);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40043, 15);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40045, 16);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40047, 17);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40049, 18);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40051, 19);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40053, 20);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40055, 21);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40057, 22);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40059, 23);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationStatus(readPlcLineInfo, value40061, 24);


            /*接下来读取3个位置的外形、外形状态和高度类型*/
            int value40062 = 0;
            // The three shape positions occupy registers 40062 to 40070, three per position in the
            // order shape, shape status, height type. Only position 1 starts with shape, at 40062.
            // Positions 2 and 3 begin at 40064 and 40067 with their height type, followed by shape
            // and status.
            int value40064 = 0, value40065 = 0;
            int value40067 = 0, value40068 = 0;
            int value40070 = 0;
            String value40063 = "00000000";
            String value40066 = "00000000";
            String value40069 = "00000000";
            // The shape registers are read only when the payload reaches POSITION_DB70 + 2.
            // Otherwise all three positions get shape 0, status "00000000" and height type 0.
            if (readTmpLength >= WcsCommonDefines.POSITION_DB70 + 2) {

                value40062 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB62);
                value40063 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB63);

                value40064 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB64);
                value40065 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB65);
                value40066 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB66);

                value40067 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB67);
                value40068 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB68);
                value40069 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB69);

                value40070 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB70);
            }

            //之后设置shape
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationShape(readPlcLineInfo, value40062, 1);
            // Shapes come from 40062, 40065 and 40068, so the index passed does not follow a fixed
            // step from the register number.
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationShape(readPlcLineInfo, value40065, 2);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationShape(readPlcLineInfo, value40068, 3);

            SpringUtils.getBean(ModbusProtocolDecode.class).setStationShapeStatus(readPlcLineInfo, value40063, 1);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationShapeStatus(readPlcLineInfo, value40066, 2);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationShapeStatus(readPlcLineInfo, value40069, 3);

            // Height types come from 40064, 40067 and 40070.
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationHighType(readPlcLineInfo, value40064, 1);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationHighType(readPlcLineInfo, value40067, 2);
            SpringUtils.getBean(ModbusProtocolDecode.class).setStationHighType(readPlcLineInfo, value40070, 3);

            //第一个码信息设置,确保有条码
            //条码标志为1时读取30字节条码，只保留字母和数字
            String value40073 = "";
            int value40071 =0;
            // The first barcode section is handled only when the whole text field at POSITION_DB72
            // fits. If it does not, neither the flag nor the barcode is set, and the record keeps
            // its previous values for this barcode.
            if(readTmpLength >= WcsCommonDefines.POSITION_DB72 + WcsCommonDefines.barcode_length){
                value40071 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB71);
                SpringUtils.getBean(ModbusProtocolDecode.class).setStationBarcodeFlag(readPlcLineInfo, value40071, 1);

                // The text is decoded only when the flag register equals exactly 1. Any other
                // value leaves value40073 empty.
                if (value40071 == 1) {
                    if (readTmp.length >= WcsCommonDefines.POSITION_DB72 + WcsCommonDefines.barcode_length) {
                        // The barcode_length bytes are decoded as UTF-8, and everything that is
                        // not an ASCII letter or digit is removed. For example, bytes spelling
                        // "AB-12" followed by zero padding become "AB12", and an all-padding field
                        // becomes "".
                        value40073 = new String(readTmp, WcsCommonDefines.POSITION_DB72, WcsCommonDefines.barcode_length, StandardCharsets.UTF_8);
                        value40073 = value40073.replaceAll("[^a-zA-Z0-9]", "");
                    }
                }
                // This setter runs even when the flag is not 1, so the barcode is overwritten with
                // "" in that case rather than keeping an older code.
                SpringUtils.getBean(ModbusProtocolDecode.class).setStationBarcode(readPlcLineInfo, value40073, 1);
            }

            //第二个码信息设置
            String value40089 = "";
            int value40087 =0;
            // The second barcode follows the same pattern: the flag is at POSITION_DB87 and the
            // text at POSITION_DB88. The whole section is skipped if the text field does not fit.
            if(readTmpLength >= WcsCommonDefines.POSITION_DB88 + WcsCommonDefines.barcode_length){
                value40087 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB87);
                SpringUtils.getBean(ModbusProtocolDecode.class).setStationBarcodeFlag(readPlcLineInfo, value40087, 2);

                if (value40087 == 1) {
                    if (readTmp.length >= WcsCommonDefines.POSITION_DB88 + WcsCommonDefines.barcode_length) {
                        value40089 = new String(readTmp, WcsCommonDefines.POSITION_DB88, WcsCommonDefines.barcode_length, StandardCharsets.UTF_8);
                        value40089 = value40089.replaceAll("[^a-zA-Z0-9]", "");
                    }
                }
                SpringUtils.getBean(ModbusProtocolDecode.class).setStationBarcode(readPlcLineInfo, value40089, 2);
            }

            //第三个码信息设置
            String value40105 = "";
            int value40103 =0;
            // The third barcode follows the same pattern: the flag is at POSITION_DB103 and the
            // text at POSITION_DB104.
            if(readTmpLength >= WcsCommonDefines.POSITION_DB104 + WcsCommonDefines.barcode_length){
                value40103 = SpringUtils.getBean(ModbusConvertParams.class).getShortEndian(readTmp, WcsCommonDefines.POSITION_DB103);
                SpringUtils.getBean(ModbusProtocolDecode.class).setStationBarcodeFlag(readPlcLineInfo, value40103, 3);

                if (value40103 == 1) {
                    if (readTmp.length >= WcsCommonDefines.POSITION_DB104 + WcsCommonDefines.barcode_length) {
                        value40105 = new String(readTmp, WcsCommonDefines.POSITION_DB104, WcsCommonDefines.barcode_length, StandardCharsets.UTF_8);
                        value40105 = value40105.replaceAll("[^a-zA-Z0-9]", "");
                    }
                }
                SpringUtils.getBean(ModbusProtocolDecode.class).setStationBarcode(readPlcLineInfo, value40105, 3);
            }

            //安全门数据
            String value40119 = "00000000", value40120 = "00000000";
            // The two safety-door registers are applied only when the payload reaches
            // POSITION_DB120 + 2. Unlike trays and shapes, a short payload does not reset them, so
            // the previous door values remain.
            if (readTmpLength >= WcsCommonDefines.POSITION_DB120 + 2) {
                value40119 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB119);
                value40120 = SpringUtils.getBean(ModbusConvertParams.class).byteToString(readTmp, WcsCommonDefines.POSITION_DB120);
                SpringUtils.getBean(ModbusProtocolDecode.class).setSafetyDoorInfo(readPlcLineInfo, value40119, 1);
                SpringUtils.getBean(ModbusProtocolDecode.class).setSafetyDoorInfo(readPlcLineInfo, value40120, 2);
            }

            //print
            boolean currentStatus = SpringUtils.getBean(BasicConfigManger.class).isModbus_read_info_print_switch();
            // The summary is printed only when the read-print switch in BasicConfigManger is on.
            // The record has already been updated at this point whether or not anything is
            // printed.
            if (currentStatus) {
                printInfo(readPlcLineInfo);
            }
        } catch (Exception ex) {
            // Catching Exception keeps a malformed frame from propagating out of handleProtocol.
            // The message and stack trace are logged at error level.
            log.error("[ModbusReadMessageHandler.handleProtocol] Catch Exception : {}", ex.getMessage(), ex);
        }
    }


    /**
     * Builds one info-level log line from the record's getters after decoding. It reports the
     * client id, barcode stations 01 and 02, the valid-goods and valid-set flags for stations 1 to
     * 4, barcode validity and barcode text for 01 and 02, and the shape totals for positions 1 to
     * 3. It only reads from the record.
     */
    private void printInfo(ReadPlcLineInfo readPlcLineInfo) {
        boolean goods1 = readPlcLineInfo.isStationValidGoods_01();
        boolean goods2 = readPlcLineInfo.isStationValidGoods_02();
        boolean goods3 = readPlcLineInfo.isStationValidGoods_03();
        boolean goods4 = readPlcLineInfo.isStationValidGoods_04();

        boolean set1 = readPlcLineInfo.isStationValidSet_01();
        boolean set2 = readPlcLineInfo.isStationValidSet_02();
        boolean set3 = readPlcLineInfo.isStationValidSet_03();
        boolean set4 = readPlcLineInfo.isStationValidSet_04();

        StringBuilder sb = new StringBuilder();
        sb.append("[ModbusProtocolDecode] ");
        sb.append(" clientOnlyId:").append(readPlcLineInfo.getClientOnlyId());
        // Only the first two barcodes and their station values appear here, even though three
        // barcodes are decoded above.
        sb.append(" Print BarcodeStation: [01:").append(readPlcLineInfo.getBarcode_station_01()).append("],[02:").append(readPlcLineInfo.getBarcode_station_02()).append("],");
        sb.append(" Print StationValidGoods: [a1:").append(goods1).append("],[a2:").append(goods2).append("],[a3:").append(goods3).append("],[a4:").append(goods4).append("],");
        sb.append(" Print StationValidSet: [set1:").append(set1).append("],[set2:").append(set2).append("],[set3:").append(set3).append("],[set4:").append(set4).append("],");

        sb.append(" Print BarCodeValid: [01:").append(readPlcLineInfo.getBarCodeValid_01()).append("],[02:").append(readPlcLineInfo.getBarCodeValid_02()).append("],");
        sb.append(" Print Barcode: [01:").append(readPlcLineInfo.getBarcode_01()).append("],[02:").append(readPlcLineInfo.getBarcode_02()).append("],");
        sb.append(" Print Shape: [01:").append(readPlcLineInfo.getStationValidShapeTotal_01()).append("],[02:").append(readPlcLineInfo.getStationValidShapeTotal_02()).append("],[03:").append(readPlcLineInfo.getStationValidShapeTotal_03()).append("]");

        // This is logged at info level, unlike the debug level used for message traces elsewhere
        // in this class.
        log.info(sb.toString());
    }

    /**
     * 发送指令
     */
    private void sendClient(IClient client, byte[] message) {
        // Sends raw bytes to the client and silently ignores a null client. The payload is logged
        // first as hexadecimal when the send-print switch is on.
        if (null == client) {
            return;
        }

        // The hex string is built only when the switch is on, so the conversion costs nothing
        // otherwise. The log call is at debug level, so the line also needs debug logging to be
        // enabled.
        boolean currentStatus = SpringUtils.getBean(BasicConfigManger.class).isModbus_send_message_print_switch();
        if (currentStatus) {
            log.debug("[ModbusEchoHandler.send] Send to Modbus. [client:{}],[content:{}]", client.getId(), StringUtil.byteToHexString(message));
        }

        // The bytes are passed unchanged to the client's send.
        client.send(message);
    }

    /**
     * Writes the client id and message text as one debug-level line.
     */
    private void printMessageReceived(IClient client, String message) {
        // Any exception while building or logging the line, such as a null client, is discarded,
        // so callers never see a failure from this method.
        try {
            StringBuilder sbInfo = new StringBuilder();
            sbInfo.append("[ModbusReadMessageHandler.printMessageReceived] ");
            sbInfo.append("-- ");
            sbInfo.append("[Client:").append(client.getId()).append("],");
            sbInfo.append("[Message:").append(message).append("]");
            log.debug(sbInfo.toString());
        } catch (Exception ex) {

        }
    }
}
