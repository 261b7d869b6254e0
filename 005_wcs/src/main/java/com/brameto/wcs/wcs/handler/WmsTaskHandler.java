/*
 * Sends WMS requests through per-purpose HTTP request manager beans, and queues Modbus station
 * commands. Each request method passes the request object to a manager's createRequest and then
 * reads the ack code back from that same object, so the outcome travels through the request rather
 * than a return value. A code of 200 is logged as success and any other code as failure, and
 * nothing is returned to the caller. The two input-checking methods set ack code 500 themselves
 * and return before any HTTP call. createWmsTaskByPosition turns a task type into a direction code
 * and queues a write command only while the net client switch is on.
 */
package com.brameto.wcs.wcs.handler;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.domain.StationUnlockRequest;
import com.brameto.wcs.wcs.business.domain.WmsErrorRecordRequest;
import com.brameto.wcs.wcs.business.domain.WmsInRequest;
import com.brameto.wcs.wcs.business.domain.WmsOutRequest;
import com.brameto.wcs.wcs.business.domain.WmsTaskRequest;
import com.brameto.wcs.wcs.business.http.HttpRequestManagerByErrorRecord;
import com.brameto.wcs.wcs.business.http.HttpRequestManagerByScanInfo;
import com.brameto.wcs.wcs.business.http.HttpRequestManagerByStationIn;
import com.brameto.wcs.wcs.business.http.HttpRequestManagerByStationOut;
import com.brameto.wcs.wcs.business.http.HttpRequestManagerByUnLock;
import com.brameto.wcs.wcs.handler.manager.data.WmsStationInfo;
import com.brameto.wcs.wcs.handler.task.vo.wms.VoWmsTaskInfo;
import com.brameto.wcs.wcs.netclient.NetClientManager;
import com.brameto.wcs.wcs.netclient.manager.ModBusMessageSendManager;
import com.brameto.wcs.wcs.netclient.manager.data.SendMessageInfo;
import com.brameto.wcs.wcs.netclient.modbus.protocol.ModbusProtocolCreator;

import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.stereotype.Component;

@Data
@Component
public class WmsTaskHandler {

    private static final Logger log = LoggerFactory.getLogger(WmsTaskHandler.class);

    /**
     * 上传异常数据
     */
    public void createErrorRecord(WmsErrorRecordRequest request) {
        // A null locCode marks the request failed with 500 and skips the HTTP call, so callers
        // should still read the ack code afterwards.
        String locCode = request.getLocCode();
        if (locCode == null) {
            request.setAckCode(500);
            log.error("[WmsTestLineHandler.createErrorRecord] Create Task fail! locCode:[{}]", locCode);
            return;
        }

        HttpRequestManagerByErrorRecord httpRequestManagerByErrorRecord = SpringUtils.getBean(HttpRequestManagerByErrorRecord.class);
        httpRequestManagerByErrorRecord.createRequest(request);
        // The ack code is read from the request after createRequest, which is how this method
        // learns the manager's result.
        int code = request.getAckCode();
        if (code == 200) {
            log.info("[WmsTestLineHandler.createErrorRecord] Create Task Successful!");
        } else {
            log.info("[WmsTestLineHandler.createErrorRecord] Create Task fail! request:[{}]", request);
        }
    }

    /**
     * 生成任务
     */
    public void createInStorageTask(WmsTaskRequest request) {
        String tray = request.getTray();
        // A missing tray or the scanner value "NoRead" (any case) counts as a failed scan, so no
        // storage task is requested for it.
        if (tray == null ||tray.equalsIgnoreCase("NoRead")) {
            request.setAckCode(500);
            log.error("[WmsTestLineHandler.createManualTask] Create Task fail! tray:[{}]", tray);
            return;
        }

        HttpRequestManagerByScanInfo httpRequestManagerByScanInfo = SpringUtils.getBean(HttpRequestManagerByScanInfo.class);
        httpRequestManagerByScanInfo.createRequest(request);
        int code = request.getAckCode();
        if (code == 200) {
            log.info("[WmsTestLineHandler.createManualTask] Create Task Successful!");
        } else {
            log.info("[WmsTestLineHandler.createManualTask] Create Task fail! request:[{}]", request);
        }
    }

    /**
     * Unlike the two methods above, nothing in the request is checked before it is sent.
     */
    public void createUnLockTask(StationUnlockRequest request) {
        HttpRequestManagerByUnLock httpRequestManagerByUnLock = SpringUtils.getBean(HttpRequestManagerByUnLock.class);
        httpRequestManagerByUnLock.createRequest(request);

        int code = request.getAckCode();
        if (code == 200) {
            log.info("[WmsTestLineHandler.createUnLockTask] Create Task Successful!");
        } else {
            log.info("[WmsTestLineHandler.createUnLockTask] Create Task fail! request:[{}]", request);
        }
    }

    /**
     * 生成请求入库任务
     */
    public void createRequestInTask(WmsInRequest request) {
        HttpRequestManagerByStationIn httpRequestManagerByStationIn = SpringUtils.getBean(HttpRequestManagerByStationIn.class);
        httpRequestManagerByStationIn.createRequest(request);

        int code = request.getAckCode();
        if (code == 200) {
            log.info("[WmsTestLineHandler.createRequestInTask] Create Task Successful!");
        } else {
            log.info("[WmsTestLineHandler.createRequestInTask] Create Task fail! request:[{}]", request);
        }
    }

    /**
     * 生成出库请求任务
     */
    public void createRequestOutTask(WmsOutRequest request) {
        HttpRequestManagerByStationOut httpRequestManagerByStationOut = SpringUtils.getBean(HttpRequestManagerByStationOut.class);
        httpRequestManagerByStationOut.createRequest(request);

        int code = request.getAckCode();
        if (code == 200) {
            log.info("[WmsTestLineHandler.createRequestOutTask] Create Task Successful!");
        } else {
            log.info("[WmsTestLineHandler.createRequestOutTask] Create Task fail! request:[{}]", request);
        }
    }

    /**
     * 创建----获取Wms工位操作指令
     */
    public void createWmsTaskByPosition(WmsStationInfo info, VoWmsTaskInfo voWmsTaskInfo) {
        try{
            // taskType is read before info is checked. A null voWmsTaskInfo or a null taskType
            // throws NullPointerException, which is logged below.
            String taskType = voWmsTaskInfo.getTaskType();
            if(info == null){
                return;
            }

            // A missing or non-numeric inside_station throws NumberFormatException, logged too.
            int stationCode = Integer.parseInt(info.getInside_station());
            // Maps the task type to a direction code: "in" gives 1, "out" gives 2 and "stop" gives
            // 0, while any other type leaves -1.
            int direction = -1;
            switch (taskType){
                case "in":
                    direction = 1;
                    break;
                case "out":
                    direction = 2;
                    break;
                case "stop":
                    direction = 0;
                    break;
                default:break;
            }
            // Nothing is sent for station code 0 or an unknown task type; for example
            // inside_station "0", or taskType "pause", returns without queuing a command.
            if(stationCode == 0 || direction<0){
                return;
            }

            NetClientManager netClientManager = SpringUtils.getBean(NetClientManager.class);
            boolean clientSwitch = netClientManager.getClientSwitch();
            // With the client switch off the command is dropped silently and nothing is logged.
            if(clientSwitch){
                ModbusProtocolCreator modbusProtocolCreator = SpringUtils.getBean(ModbusProtocolCreator.class);
                byte[] commandBuf = modbusProtocolCreator.createWriteStationCommandParams(stationCode, direction);

                // The message carries the encoded bytes, the client id it must be routed to and
                // the station number as text.
                SendMessageInfo sendMessageInfo = new SendMessageInfo();
                sendMessageInfo.setCommandBuf(commandBuf);
                sendMessageInfo.setClientOnlyId(info.getClientOnlyId());
                sendMessageInfo.setStation(String.valueOf(stationCode));

                ModBusMessageSendManager modBusMessageSendManager = SpringUtils.getBean(ModBusMessageSendManager.class);
                modBusMessageSendManager.addSendMessage(sendMessageInfo);
            }
        }catch (BeansException | NullPointerException | NumberFormatException e){
            // Only bean lookup, null and number-format failures are caught here; any other runtime
            // exception reaches the caller.
            log.error("[WmsTaskHandler.createStationOperationByPosition] Catch exception:{} ", e.getMessage());
        }
    }
}
