/*
 * Holds shared constants for the PLC Modbus exchange: the message header length, a barcode length,
 * and byte offsets for numbered two-byte words. Each POSITION_DBn is computed once, when the class
 * is initialised, by getPosition. getPosition turns a word number counted from 1 into a byte
 * offset counted from 0, so callers can index the received bytes directly.
 */
package com.brameto.wcs.wcs.business.common;

/**
 * @Description: 主要存放WCS服务器的公共配置项，如PLC的
 */
public class WcsCommonDefines {
    //ModbusTcpMessage消息头长度
    public static final int MESSAGE_HEAD_LEN = 9;
    public static final int barcode_length = 30;

    /**
     * Word 11 maps to byte offset 20 (11*2-2). Each following constant is 2 bytes further on, so
     * DB11 through DB72 cover offsets 20 through 142.
     */
    public static final int POSITION_DB11 = getPosition(11);
    public static final int POSITION_DB12 = getPosition(12);
    public static final int POSITION_DB13 = getPosition(13);
    public static final int POSITION_DB14 = getPosition(14);
    public static final int POSITION_DB15 = getPosition(15);
    public static final int POSITION_DB16 = getPosition(16);
    public static final int POSITION_DB17 = getPosition(17);
    public static final int POSITION_DB18 = getPosition(18);
    public static final int POSITION_DB19 = getPosition(19);
    public static final int POSITION_DB20 = getPosition(20);
    public static final int POSITION_DB21 = getPosition(21);
    public static final int POSITION_DB22 = getPosition(22);
    public static final int POSITION_DB23 = getPosition(23);
    public static final int POSITION_DB24 = getPosition(24);
    public static final int POSITION_DB25 = getPosition(25);
    public static final int POSITION_DB26 = getPosition(26);
    public static final int POSITION_DB27 = getPosition(27);
    public static final int POSITION_DB28 = getPosition(28);
    public static final int POSITION_DB29 = getPosition(29);
    public static final int POSITION_DB30 = getPosition(30);
    public static final int POSITION_DB31 = getPosition(31);
    public static final int POSITION_DB32 = getPosition(32);
    public static final int POSITION_DB33 = getPosition(33);
    public static final int POSITION_DB34 = getPosition(34);
    public static final int POSITION_DB35 = getPosition(35);
    public static final int POSITION_DB36 = getPosition(36);
    public static final int POSITION_DB37 = getPosition(37);
    public static final int POSITION_DB38 = getPosition(38);
    public static final int POSITION_DB39 = getPosition(39);
    public static final int POSITION_DB40 = getPosition(40);
    public static final int POSITION_DB41 = getPosition(41);
    public static final int POSITION_DB42 = getPosition(42);
    public static final int POSITION_DB43 = getPosition(43);
    public static final int POSITION_DB44 = getPosition(44);
    public static final int POSITION_DB45 = getPosition(45);
    public static final int POSITION_DB46 = getPosition(46);
    public static final int POSITION_DB47 = getPosition(47);
    public static final int POSITION_DB48 = getPosition(48);
    public static final int POSITION_DB49 = getPosition(49);
    public static final int POSITION_DB50 = getPosition(50);
    public static final int POSITION_DB51 = getPosition(51);
    public static final int POSITION_DB52 = getPosition(52);
    public static final int POSITION_DB53 = getPosition(53);
    public static final int POSITION_DB54 = getPosition(54);
    public static final int POSITION_DB55 = getPosition(55);
    public static final int POSITION_DB56 = getPosition(56);
    public static final int POSITION_DB57 = getPosition(57);
    public static final int POSITION_DB58 = getPosition(58);
    public static final int POSITION_DB59 = getPosition(59);
    public static final int POSITION_DB60 = getPosition(60);
    public static final int POSITION_DB61 = getPosition(61);
    public static final int POSITION_DB62 = getPosition(62);
    public static final int POSITION_DB63 = getPosition(63);
    public static final int POSITION_DB64 = getPosition(64);
    public static final int POSITION_DB65 = getPosition(65);
    public static final int POSITION_DB66 = getPosition(66);
    public static final int POSITION_DB67 = getPosition(67);
    public static final int POSITION_DB68 = getPosition(68);
    public static final int POSITION_DB69 = getPosition(69);
    public static final int POSITION_DB70 = getPosition(70);
    public static final int POSITION_DB71 = getPosition(71);
    public static final int POSITION_DB72 = getPosition(72);

    /**
     * The numbering jumps from word 72 to 87, so words 73 to 86 (offsets 144 to 170) have no
     * constant. Words 87 and 88 give offsets 172 and 174.
     */
    public static final int POSITION_DB87 = getPosition(87);
    public static final int POSITION_DB88 = getPosition(88);


    /**
     * Words 103 and 104 give offsets 204 and 206, exactly 16 words (32 bytes) after the 87/88
     * pair.
     */
    public static final int POSITION_DB103 = getPosition(103);
    public static final int POSITION_DB104 = getPosition(104);

    /**
     * Words 119 and 120 give offsets 236 and 238, again 16 words after the previous pair, so the
     * trailing pairs repeat on a 32-byte stride.
     */
    public static final int POSITION_DB119 = getPosition(119);
    public static final int POSITION_DB120 = getPosition(120);

    /**
     * 将从1开始的字编号换算为字节偏移量（每个字2个字节）
     */
    private static int getPosition(int countNum) {
        // Word 1 maps to offset 0 and word 11 to 20. A countNum of 0 or below gives a negative
        // offset, because nothing checks the range. The method reads no static state, so the field
        // initialisers above get correct values even though they run before the class is fully
        // initialised.
        return (countNum*2) - 2;
    }

}
