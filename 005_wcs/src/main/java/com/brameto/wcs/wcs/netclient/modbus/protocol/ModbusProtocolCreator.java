/*
 * Builds Modbus TCP request frames as byte arrays: one to read the status registers, and others to
 * write drive, station, task, response and auto-door values. Each builder collects the frame in
 * wire order as a list of small arrays. These are a six-byte header with zero transaction and
 * protocol identifiers and a length, then unit identifier 0 with the function code, the start
 * register and the register count. Write frames add a byte count and one big-endian register per
 * value. Values are encoded through the ModbusConvertParams bean, and the BytesUtils bean joins
 * the list; both are fetched from SpringUtils on each call. Each create method logs any exception
 * and returns null.
 */
package com.brameto.wcs.wcs.netclient.modbus.protocol;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.util.BytesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 功能描述: 构建Modbus协议
 *
 */
@Component
public class ModbusProtocolCreator {

    private static final Logger log = LoggerFactory.getLogger(ModbusProtocolCreator.class);

    /**
     * 创建读状态寄存器命令
     * 功能码 3，起始地址 0，读取长度 120
     *
     * @return byte[]
     */

    public byte[] createReadCommandParams() {
        try {
            List<byte[]> bytesList = new ArrayList<>();

            // The last header byte, 6, counts what follows: 2 bytes of unit id and function code,
            // 2 of start register and 2 of register quantity. Any change to a later field's size
            // must change this count.
            byte[] messageLen = {0x00, 0x00, 0x00, 0x00, 0x00, 0x06};
            bytesList.add(messageLen);

            byte[] command = {0x00, 0x03};
            bytesList.add(command);

            byte[] commandType = {0x00, 0x00};
            bytesList.add(commandType);

            byte[] readLen = {0x00, 0x78};
            bytesList.add(readLen);

            //组装返回
            return SpringUtils.getBean(BytesUtils.class).HandleListByteToBytes(bytesList);

        } catch (Exception e) {

            log.error("[ModbusProtocolCreator.createReadCommandParams] Catch On Exception:{}",
                    e.getMessage()
            );
            // Callers get null instead of an exception, so they must check the result before
            // sending it.
            return null;
        }

    }
    /**
     * 下发小车控制指令
     *
     * @param driveCode   ：小车工作信号
     * @param readFlag    ：读取标志位 -> 0/1
     * @param dataValid   ：未使用
     * @return 参数
     */
    public byte[] createWriteDriveReadCommandParams(int driveCode, int readFlag, int dataValid){
        try{
            List<byte[]> bytesList = new ArrayList<>();
            // Length 0x0b = 11: unit id and function (2), start register (2), register count (2),
            // byte count (1) and two 2-byte register values (4).
            byte[] messageLen = {0x00, 0x00, 0x00, 0x00, 0x00, 0x0b};
            bytesList.add(messageLen);

            // 0x00 is the unit identifier and 0x10 is function 16, Write Multiple Registers, which
            // every write builder in this class uses.
            byte[] command = {0x00, 0x10};
            bytesList.add(command);

            byte[] commandType = {0x00, 0x00};
            bytesList.add(commandType);

            byte[] commandNumber = {0x00, 0x02};
            bytesList.add(commandNumber);

            // The byte count must equal twice the register count, here 2 × 2 = 4, and must match
            // the two value arrays appended below.
            byte[] writeLen = {0x04};
            bytesList.add(writeLen);

            //写入小车工作信号
            byte[] writeDriveCode = {0x00, 0x00};
            // Only the low 16 bits of driveCode are sent, high byte first, into register 0; a
            // value of -1 becomes 0xFF 0xFF.
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, driveCode, writeDriveCode);
            bytesList.add(writeDriveCode);

            //写入读取标志位
            byte[] writeReadFlag = {0x00, 0x00};
            // readFlag goes into register 1, right after the drive code; readFlag 1 is sent as
            // 0x00 0x01.
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, readFlag, writeReadFlag);
            bytesList.add(writeReadFlag);

            //组装返回
            return SpringUtils.getBean(BytesUtils.class).HandleListByteToBytes(bytesList);
        }catch(Exception e){
            log.error("[ModbusProtocolCreator.createWriteDriveCommandParams] Catch On Exception:{}",
                    e.getMessage()
            );
            return null;
        }
    }

    /**
     * 下发小车控制及数据有效性指令
     *
     * @param driveCode   ：小车工作信号
     * @param readFlag    ：读取标志位 -> 0/1
     * @param dataValid   ：数据有效性位 -> 1 有效， 0 无效
     * @return 参数
     */
    public byte[] createWriteDataValidCommandParams(int driveCode, int readFlag, int dataValid){
        try{
            List<byte[]> bytesList = new ArrayList<>();
            // Length 0x0d = 13 makes room for the third register: 2 + 2 + 2 + 1 byte count + 6
            // data bytes.
            byte[] messageLen = {0x00, 0x00, 0x00, 0x00, 0x00, 0x0d};
            bytesList.add(messageLen);

            byte[] command = {0x00, 0x10};
            bytesList.add(command);

            byte[] commandType = {0x00, 0x00};
            bytesList.add(commandType);

            // Three registers are written from register 0, so the byte count is 6 and dataValid
            // lands in register 2.
            byte[] commandNumber = {0x00, 0x03};
            bytesList.add(commandNumber);

            byte[] writeLen = {0x06};
            bytesList.add(writeLen);

            //写入小车工作信号
            byte[] writeDriveCode = {0x00, 0x00};
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, driveCode, writeDriveCode);
            bytesList.add(writeDriveCode);

            //写入读取标志位
            byte[] writeReadFlag = {0x00, 0x00};
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, readFlag, writeReadFlag);
            bytesList.add(writeReadFlag);

            //写入数据有效性信号
            byte[] writeDataValid = {0x00, 0x00};
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, dataValid, writeDataValid);
            bytesList.add(writeDataValid);

            //组装返回
            return SpringUtils.getBean(BytesUtils.class).HandleListByteToBytes(bytesList);
        }catch(Exception e){
            log.error("[ModbusProtocolCreator.createWriteDataValidCommandParams] Catch On Exception:{}",
                    e.getMessage()
            );
            return null;
        }
    }


    /**
     * 下发输送系统指令
     * @param station 工位号
     * @param direction 放行方向 0 左 1 右
     * @return byte[]
     */
    public byte[] createWriteStationCommandParams(int station, int direction) {
        try {
            List<byte[]> bytesList = new ArrayList<>();
            byte[] messageLen = {0x00, 0x00, 0x00, 0x00, 0x00, 0x0b};
            bytesList.add(messageLen);

            byte[] command = {0x00, 0x10};
            bytesList.add(command);

            // Writes start at register 3, so station goes to register 3 and direction to register
            // 4.
            byte[] commandType = {0x00, 0x03};
            bytesList.add(commandType);

            byte[] commandNumber = {0x00, 0x02};
            bytesList.add(commandNumber);

            byte[] writeLen = {0x04};
            bytesList.add(writeLen);


            //写接驳台工位号
            byte[] writeStationData = {0x00, 0x00};
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, station, writeStationData);
            bytesList.add(writeStationData);


            //写入小车放行方向
            byte[] writeDirectionData = {0x00, 0x00};
            // direction 1 is sent as 0x00 0x01, and 0 as two zero bytes.
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, direction, writeDirectionData);
            bytesList.add(writeDirectionData);

            return SpringUtils.getBean(BytesUtils.class).HandleListByteToBytes(bytesList);

        } catch (Exception e) {

            log.error("[ModbusProtocolCreator.createWriteStationCommandParams] Catch On Exception:{}",
                    e.getMessage()
            );
            return null;
        }

    }

    /**
     * 下发任务指令
     * @param taskNumber 任务号
     * @param startStation 起始工位
     * @param endStation 任务结束工位
     * @return  byte[]
     */
    public byte[] createWriteTaskCommandParams(int taskNumber, int startStation,int endStation ) {
        try {
            List<byte[]> bytesList = new ArrayList<>();
            byte[] messageLen = {0x00, 0x00, 0x00, 0x00, 0x00, 0x0d};
            bytesList.add(messageLen);

            byte[] command = {0x00, 0x10};
            bytesList.add(command);

            // Task data starts at register 5: taskNumber goes to register 5, startStation to 6 and
            // endStation to 7.
            byte[] commandType = {0x00, 0x05};
            bytesList.add(commandType);

            byte[] commandNumber = {0x00, 0x03};
            bytesList.add(commandNumber);

            byte[] writeLen = {0x06};
            bytesList.add(writeLen);

            //写入任务号
            byte[] byteTaskNumber = {0x00, 0x00};
            // Values are cut to 16 bits, so task number 70000 would be sent as 0x11 0x70, which
            // reads back as 4464.
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, taskNumber, byteTaskNumber);
            bytesList.add(byteTaskNumber);

            //写入任务开始工位号
            byte[] byteStartStation = {0x00, 0x00};
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, startStation, byteStartStation);
            bytesList.add(byteStartStation);

            //写入任务结束工位号
            byte[] byteEndStation = {0x00, 0x00};
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, endStation, byteEndStation);
            bytesList.add(byteEndStation);

            return SpringUtils.getBean(BytesUtils.class).HandleListByteToBytes(bytesList);
        } catch (Exception e) {
            log.error("[ModbusProtocolCreator.createWriteTaskCommandParams] Catch On Exception:{}",
                    e.getMessage()
            );
            return null;
        }
    }

    /**
     * 下发小车反馈指令
     * @param runFlag 0:无反馈 1:可运行 2:不可运行 3:任务结束
     * @param dataPosition 写入的寄存器地址
     * @return 小车反馈指令指令
     */
    public byte[] createWriteDriveResponseCommandParams(int runFlag, int dataPosition){
        try{
            List<byte[]> bytesList = new ArrayList<>();
            // Length 9: 2 + 2 + 2 + 1 byte count + 2 data bytes for the single register.
            byte[] messageLen = {0x00, 0x00, 0x00, 0x00, 0x00, 0x09};
            bytesList.add(messageLen);

            byte[] command = {0x00, 0x10};
            bytesList.add(command);

            byte[] commandType = {0x00, 0x00};
            // The start register comes from dataPosition instead of a constant, so this one frame
            // can set a flag in any register; dataPosition 10 gives 0x00 0x0A.
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, dataPosition, commandType);
            bytesList.add(commandType);

            byte[] commandNumber = {0x00, 0x01};
            bytesList.add(commandNumber);

            byte[] writeLen = {0x02};
            bytesList.add(writeLen);

            //写入运行标志
            byte[] writeRunFlag = {0x00, 0x00};
            // runFlag 3 is sent as 0x00 0x03 in the one register at dataPosition.
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, runFlag, writeRunFlag);
            bytesList.add(writeRunFlag);

            return SpringUtils.getBean(BytesUtils.class).HandleListByteToBytes(bytesList);

        }catch(Exception e){
            log.error("[ModbusProtocolCreator.createWriteDriveResponseCommandParams] Catch On Exception:{}",
                    e.getMessage()
            );

            return null;
        }
    }

    /**
     * 下发自动门指令
     * @param doorNumber 自动门编号
     * @param doorSwitch 自动门开关
     * @return 自动门指令
     */
    public byte[] createWriteAutoDoorCommandParams(int doorNumber, int doorSwitch){
        try{
            List<byte[]> bytesList = new ArrayList<>();
            // Length 11 matches the two-register write below, as in the station frame.
            byte[] messageLen = {0x00, 0x00, 0x00, 0x00, 0x00, 0x0b};
            bytesList.add(messageLen);

            byte[] command = {0x00, 0x10};
            bytesList.add(command);

            byte[] commandType = {0x00, 0x00};
            // The start register is fixed at 8, giving 0x00 0x08, so doorNumber goes to register 8
            // and doorSwitch to register 9.
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, 8, commandType);
            bytesList.add(commandType);

            byte[] commandNumber = {0x00, 0x02};
            bytesList.add(commandNumber);

            byte[] writeLen = {0x04};
            bytesList.add(writeLen);

            //写入自动门编号
            byte[] writeDoorNumber = {0x00, 0x00};
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, doorNumber, writeDoorNumber);
            bytesList.add(writeDoorNumber);

            //写入自动门开关
            byte[] writeDoorSwitch = {0x00, 0x00};
            SpringUtils.getBean(ModbusConvertParams.class).setShortBigEndian(0, doorSwitch, writeDoorSwitch);
            bytesList.add(writeDoorSwitch);

            return SpringUtils.getBean(BytesUtils.class).HandleListByteToBytes(bytesList);


        }catch(Exception e){
            log.error("[ModbusProtocolCreator.createWriteAutoDoorCommandParams] Catch On Exception:{}",
                    e.getMessage()
            );

            return null;
        }
    }


    /**
     * Returns a value from 101 to 199 inclusive: nextInt(99) yields 0 to 98, and adding 101 shifts
     * that range. A new Random is created on each call.
     */
    public int createRandomNumber() {
        int min = 101;
        int max = 199;
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }
}
