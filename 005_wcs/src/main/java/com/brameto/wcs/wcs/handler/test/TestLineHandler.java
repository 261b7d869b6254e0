/*
 * Turns manual test requests into Modbus write commands for the line. The first three public
 * entries check their required string fields and then call a private helper. That helper parses
 * the fields to int, has ModbusProtocolCreator build a command buffer and hands it to
 * SendManager.SendToAllModBus; the auto-door entry does the same with int arguments and no helper.
 * A command is built and sent only while NetClientManager's client switch is on, yet the call
 * reports success either way. Each public method turns any exception, including
 * NumberFormatException from parsing, into an error AjaxResult, and on success adds the elapsed
 * time under "tips".
 */
package com.brameto.wcs.wcs.handler.test;

import com.brameto.wcs.common.utils.DateUtils;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.common.utils.sql.core.domain.AjaxResult;
import com.brameto.wcs.wcs.handler.manager.SendManager;
import com.brameto.wcs.wcs.handler.task.vo.line.VoTestDriveCommandInfo;
import com.brameto.wcs.wcs.handler.task.vo.line.VoTestStationCommandInfo;
import com.brameto.wcs.wcs.handler.task.vo.line.VoTestWmsTaskInfo;
import com.brameto.wcs.wcs.netclient.NetClientManager;
import com.brameto.wcs.wcs.netclient.modbus.protocol.ModbusProtocolCreator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class TestLineHandler {
    private static final Logger log = LoggerFactory.getLogger(TestLineHandler.class);

    /**
     * Rejects a missing or empty start or target station before anything is sent. The task number
     * is not checked here, so a null or non-numeric value only shows up as the parse exception's
     * message through the catch below.
     */
    public AjaxResult createManualTask(VoTestWmsTaskInfo voTestWmsTaskInfo) {
        try{
            long beginTime = DateUtils.getNowDate().getTime();
            //起始工站
            String startCode = voTestWmsTaskInfo.getStartCode();
            if (null == startCode || startCode.isEmpty()){
                return AjaxResult.error("起始工站不能为空!");
            }
            //目标工站
            String targetCode = voTestWmsTaskInfo.getTargetCode();
            if (null == targetCode || targetCode.isEmpty()){
                return AjaxResult.error("目标工站不能为空!");
            }
            // Calls createTask on the bean taken from the Spring context. Any exception thrown
            // there, such as a failed Integer.parseInt, reaches the catch below and becomes the
            // error result.
            SpringUtils.getBean(TestLineHandler.class).createTask(voTestWmsTaskInfo);
            //记录操作耗时
            long currentTime = DateUtils.getNowDate().getTime();
            // This is the difference of the two timestamps read from DateUtils.getNowDate(). For
            // example, begin 1000 and current 1012 give 12, which is returned as the tip
            // "handleTime:[12]".
            long spanTime = currentTime - beginTime;
            AjaxResult ajax = AjaxResult.success();
            ajax.put("tips", "handleTime:[" + spanTime + "]");
            return ajax;
        }catch (Exception e){
            log.error("[TaskHandler.createManualTask] Catch exception:{} ", e.getMessage());
            return AjaxResult.error(e.getMessage());
        }
    }

    /**
     * Does nothing when the client switch is off, so the caller still returns success without
     * sending a command. All three fields must parse as decimal ints: "7", "101" and "205" work,
     * while "A1" or null throws NumberFormatException.
     */
    private void createTask(VoTestWmsTaskInfo voTestWmsTaskInfo){
        boolean clientSwitch = SpringUtils.getBean(NetClientManager.class).getClientSwitch();
        if (clientSwitch) {
            int taskNumber = Integer.parseInt(voTestWmsTaskInfo.getTaskNumber());
            int startCode = Integer.parseInt(voTestWmsTaskInfo.getStartCode());
            int targetCode = Integer.parseInt(voTestWmsTaskInfo.getTargetCode());
            //生成命令
            byte[] commandBuf = SpringUtils.getBean(ModbusProtocolCreator.class).createWriteTaskCommandParams(taskNumber, startCode, targetCode);
            //发送命令
            SpringUtils.getBean(SendManager.class).SendToAllModBus(commandBuf);
        }
    }

    /**
     * Follows the same flow as createManualTask for a station command. Station code and direction
     * must be non-empty here and must later parse as ints.
     */
    public AjaxResult createManualStationCommand(VoTestStationCommandInfo voTestStationCommandInfo) {
        try{
            long beginTime = DateUtils.getNowDate().getTime();
            //工站
            String stationCode = voTestStationCommandInfo.getStationCode();
            if (null == stationCode || stationCode.isEmpty()){
                return AjaxResult.error("工站不能为空!");
            }
            //方向
            String direction = voTestStationCommandInfo.getDirection();
            if (null == direction || direction.isEmpty()){
                return AjaxResult.error("方向不能为空!");
            }
            SpringUtils.getBean(TestLineHandler.class).createStationTask(voTestStationCommandInfo);
            //记录操作耗时
            long currentTime = DateUtils.getNowDate().getTime();
            long spanTime = currentTime - beginTime;
            AjaxResult ajax = AjaxResult.success();
            ajax.put("tips", "handleTime:[" + spanTime + "]");
            return ajax;
        }catch (Exception e){
            log.error("[TaskHandler.createManualStationStatus] Catch exception:{} ", e.getMessage());
            return AjaxResult.error(e.getMessage());
        }
    }

    /**
     * Sends the write-station command only while the client switch is on. For example, "12" and
     * "1" become 12 and 1 before they are encoded.
     */
    private void createStationTask(VoTestStationCommandInfo voTestStationCommandInfo){
        boolean clientSwitch = SpringUtils.getBean(NetClientManager.class).getClientSwitch();
        if (clientSwitch) {
            int stationCode = Integer.parseInt(voTestStationCommandInfo.getStationCode());
            int direction = Integer.parseInt(voTestStationCommandInfo.getDirection());
            //生成命令
            byte[] commandBuf = SpringUtils.getBean(ModbusProtocolCreator.class).createWriteStationCommandParams(stationCode, direction);
            //发送命令
            SpringUtils.getBean(SendManager.class).SendToAllModBus(commandBuf);
        }
    }

    /**
     * Requires the drive code, read flag and data-valid flag. All three arrive as strings and are
     * parsed only inside createDriveStatus, so non-numeric text fails there and is caught here.
     */
    public AjaxResult createManualDriveCommand(VoTestDriveCommandInfo voTestDriveCommandInfo) {
        try{
            long beginTime = DateUtils.getNowDate().getTime();
            //驱动编码
            String driveCode = voTestDriveCommandInfo.getDriveCode();
            if (null == driveCode || driveCode.isEmpty()){
                return AjaxResult.error("工站不能为空!");
            }
            //读取标志
            String readFlag = voTestDriveCommandInfo.getReadFlag();
            if (null == readFlag || readFlag.isEmpty()){
                return AjaxResult.error("读取标志不能为空!");
            }
            //数据有效性
            String dataValid = voTestDriveCommandInfo.getDataValid();
            if (null == dataValid || dataValid.isEmpty()){
                return AjaxResult.error("数据有效性不能为空!");
            }
            SpringUtils.getBean(TestLineHandler.class).createDriveStatus(voTestDriveCommandInfo);
            //记录操作耗时
            long currentTime = DateUtils.getNowDate().getTime();
            long spanTime = currentTime - beginTime;
            AjaxResult ajax = AjaxResult.success();
            ajax.put("tips", "handleTime:[" + spanTime + "]");
            return ajax;
        }catch (Exception e){
            log.error("[TaskHandler.createManualDrive] Catch exception:{} ", e.getMessage());
            return AjaxResult.error(e.getMessage());
        }
    }

    /**
     * Builds a drive read command from three parsed ints, passed to
     * createWriteDriveReadCommandParams in the order driveCode, readFlag, dataValid.
     */
    private void createDriveStatus(VoTestDriveCommandInfo voTestDriveCommandInfo){
        boolean clientSwitch = SpringUtils.getBean(NetClientManager.class).getClientSwitch();
        if (clientSwitch) {
            int driveCode = Integer.parseInt(voTestDriveCommandInfo.getDriveCode());
            int readFlag = Integer.parseInt(voTestDriveCommandInfo.getReadFlag());
            int dataValid = Integer.parseInt(voTestDriveCommandInfo.getDataValid());
            //生成命令
            byte[] commandBuf = SpringUtils.getBean(ModbusProtocolCreator.class).createWriteDriveReadCommandParams(driveCode, readFlag, dataValid);
            //发送命令
            SpringUtils.getBean(SendManager.class).SendToAllModBus(commandBuf);
        }
    }

    /**
     * Takes ints directly, so there is no empty check or parsing. The door number and switch value
     * go unchecked to the protocol creator, and success is returned even when the client switch is
     * off.
     */
    public AjaxResult createManualAutoDoorCommand(int doorNumber, int doorSwitch) {
        try{
            long beginTime = DateUtils.getNowDate().getTime();
            boolean clientSwitch = SpringUtils.getBean(NetClientManager.class).getClientSwitch();
            if (clientSwitch) {
                //生成命令
                byte[] commandBuf = SpringUtils.getBean(ModbusProtocolCreator.class).createWriteAutoDoorCommandParams(doorNumber, doorSwitch);
                //发送命令
                SpringUtils.getBean(SendManager.class).SendToAllModBus(commandBuf);
            }
            //记录操作耗时
            long currentTime = DateUtils.getNowDate().getTime();
            long spanTime = currentTime - beginTime;
            AjaxResult ajax = AjaxResult.success();
            ajax.put("tips", "handleTime:[" + spanTime + "]");
            return ajax;
        }catch (Exception e){
            log.error("[TestLineHandler.createManualAutoDoorCommand] Catch exception:{} ", e.getMessage());
            return AjaxResult.error(e.getMessage());
        }
    }

}
