package com.brameto.wcs.wcs.netclient.modbus.protocol;

import org.springframework.stereotype.Component;

/**
 * 功能描述: 编解码工具
 *
 */
@Component
public class ModbusConvertParams {

    /**
     * 从字节数组读取两个字节组成的short  默认使用BE大端模式
     *
     * @param array 字节数组
     * @param n     读取的位置
     * @return int
     */
    public int getShortEndian(byte[] array, int n) {
        // The result is sign-extended: bytes 0xFF 0x38 give -200, not 65336. Requires n + 1 <
        // array.length.
        return getShortBigEndian(n, array);
    }

    /**
     * BE大端模式读取short数据
     *
     * @param n     读取的位置
     * @param array 字节数组
     * @return short数据
     */
    private short getShortBigEndian(int n, byte[] array) {
        // The & 0xff stops the low byte from sign-extending. The short cast drops the high bits
        // that array[n] shifts in.
        return (short) ((array[n] << 8) | (array[n + 1] & 0xff));
    }

    /**
     * LE小端模式读取short数据
     *
     * @param n     读取的位置
     * @param array 字节数组
     * @return short数据
     */
    private short getShortLittleEndian(int n, byte[] array) {
        return (short) ((array[n + 1] << 8) | (array[n] & 0xff));
    }

    /**
     * BE大端模式设置int数据
     *
     * @param n     写入的位置
     * @param value 写入的数值
     * @param array 目标字节数组
     */
    public void setShortBigEndian(int n, int value, byte[] array) {
        // Only the low 16 bits of value are kept: 300 gives 0x01 0x2C, and 70000 wraps to 0x11 0x70.
        array[n] = (byte) (value >>> 8);
        array[n + 1] = (byte) value;
    }

    /**
     * LE小端模式设置int数据
     *
     * @param n     写入的位置
     * @param value 写入的数值
     * @param array 目标字节数组
     */
    public void setShortLittleEndian(int n, int value, byte[] array) {
        array[n] = (byte) value;
        array[n + 1] = (byte) (value >>> 8);
    }

    /**
     * 字节转换为二进制,2个字节转换成二进制
     *
     * @param b 需要转为二进制数组
     * @param n 开始转为二进制的位置
     * @return 二进制字符串
     */
    public String byteToString(byte[] b, int n) {
        // Returns 16 characters, byte n then byte n+1, each lowest bit first. Returns null if n+1
        // is out of range.
        try {
            String strA = byteToBinaryString(b[n]);
            String strB = byteToBinaryString(b[n + 1]);

            return strA + strB;

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 单个字节转换为8位二进制字符串，低位在前
     */
    private String byteToBinaryString(byte b) {
        try{
            StringBuilder buf = new StringBuilder(8);
            for (int shiftRight = 0; shiftRight < 8; shiftRight++) {
                // For b = 0x05 this yields "10100000".
                buf.append(b >> shiftRight & 1);
            }
            return buf.toString();
        }catch(Exception e){
            return null;
        }

    }

    public void shutdown() {

    }
}
