/*
 * Keeps one record per configured station position and, on timed calls, turns PLC line data into
 * WMS requests and Modbus replies. initStationList must run first, because it fills every
 * per-position map from configuration and the three check methods only walk positions it has
 * loaded. checkStationRequest detects changes of the PLC in and out request bits, asks the WMS and
 * queues a reply flag. checkStationGoods copies an inverted goods bit and a timestamp to Redis.
 * checkStationBarcode turns a valid scan into an in-storage task or an error record, then locks
 * the station and queues the result to its barcode and shape stations.
 */
package com.brameto.wcs.wcs.handler.manager;

import com.brameto.wcs.common.utils.DateUtils;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.config.ClientConfiguration;
import com.brameto.wcs.wcs.business.domain.WmsErrorRecordRequest;
import com.brameto.wcs.wcs.business.domain.WmsInRequest;
import com.brameto.wcs.wcs.business.domain.WmsOutRequest;
import com.brameto.wcs.wcs.business.domain.WmsTaskRequest;
import com.brameto.wcs.wcs.handler.WmsTaskHandler;
import com.brameto.wcs.wcs.handler.manager.data.WmsStationInfo;
import com.brameto.wcs.wcs.handler.util.RedisServices;
import com.brameto.wcs.wcs.netclient.manager.ModBusMessageSendManager;
import com.brameto.wcs.wcs.netclient.manager.data.SendMessageInfo;
import com.brameto.wcs.wcs.netclient.modbus.data.ReadPlcLineInfo;
import com.brameto.wcs.wcs.netclient.modbus.protocol.ModbusProtocolCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @description: 站点管理类
 */
@Component
public class WmsStationManager {
    private static final Logger log = LoggerFactory.getLogger(WmsStationManager.class);
    /**
     * Source of the station list read by initStationList; only stations whose linked_switches is
     * "true" are loaded.
     */
    @Resource
    private ClientConfiguration clientConfiguration;

    /**
     * 保存站点信息集合
     * key : position
     * value : WmsStationInfo
     */
    private final ConcurrentHashMap<String, WmsStationInfo> currentWmsStation = new ConcurrentHashMap<>();

    /**
     * 保存条码站点与操作的站点位置码关联
     * key : barcodeStation
     * value : wmsPositionCode
     */
    private final ConcurrentHashMap<String, String> barcodePositionCode = new ConcurrentHashMap<>();

    /**
     * 保存当前站点是否有货
     * key : position
     * value : isValid
     */
    private final ConcurrentHashMap<String, Boolean> wmsStationValidSet = new ConcurrentHashMap<>();

    /**
     * 记录入库请求
     * key : position
     * value : requestStatus
     */
    private final ConcurrentHashMap<String, Boolean> wmsStationInRequest = new ConcurrentHashMap<>();

    /**
     * 记录出库请求
     * key : position
     * value : requestStatus
     */
    private final ConcurrentHashMap<String, Boolean> wmsStationOutRequest = new ConcurrentHashMap<>();

    //站点Redis锁定
    private static final String STATION_WCS_LOCK_KEY = "STATION:WCS:LOCK:";

    //站点Redis更新时间
    private static final String STATION_WCS_UPDATE_LOCK_KEY = "STATION:WCS:UPDATE:";

    /**
     * 获取所有站点
     *
     * @return -返回所有站点集合
     */
    public List<String> getWmsAllStationPosition() {
        // Returns a copy of the current keys, so callers can change the list without affecting the
        // map.
        return new ArrayList<>(currentWmsStation.keySet());
    }

    /**
     * 通过站点位置码获取当前站点配置信息
     *
     * @param wmsStationCode -站点位置码
     * @return -返回站点信息数据
     */
    public WmsStationInfo getWmsStationByPosition(String wmsStationCode) {
        // ConcurrentHashMap.get throws on a null key, so null is answered here with null instead;
        // unknown codes also give null.
        if (wmsStationCode == null) {
            return null;
        }
        return currentWmsStation.get(wmsStationCode);
    }

    /**
     * 通过条码识别器编号获取当前站点数据通讯信息
     *
     * @param station -条码识别器编号
     * @return -返回站点信息数据
     */
    public WmsStationInfo getStationByStation(String station) {
        if (station == null) {
            return null;
        }
        // Two lookups: the barcode station is mapped to its position, then the position to its
        // station record. An unmapped barcode station gives a null position and so a null result.
        String wmsStationCode = barcodePositionCode.get(station);
        return getWmsStationByPosition(wmsStationCode);
    }

    /**
     * 初始化应用的站点
     */
    public void initStationList() {
        try {
            //遍历所有的站点设备
            for (ClientConfiguration.station stationValues : clientConfiguration.getStations()) {
                String linked_switches = stationValues.getLinked_switches();
                // The flag is compared ignoring case, so "TRUE" also enables a station; a missing
                // flag leaves the station out.
                if (linked_switches != null && linked_switches.equalsIgnoreCase("true")) {
                    //初始化站点
                    initWmsStation(stationValues);
                }
            }
        } catch (Exception e) {
            log.error("[StationManager.initStationList] Catch Exception : {}", e.getMessage());
        }
    }

    /**
     * 通过传入的参数配置信息加载对于的站点信息
     *
     * @param stationValues -读取配置文件信息
     */
    private void initWmsStation(ClientConfiguration.station stationValues) {
        try {
            if (stationValues == null) {
                return;
            }
            String position = stationValues.getPosition();
            // Position is the key of every map in this class, so a station without one is skipped
            // entirely.
            if (position == null || position.isEmpty()) {
                return;
            }
            //创建站点数据实体
            WmsStationInfo wmsStationInfo = new WmsStationInfo();
            wmsStationInfo.setId(stationValues.getId());
            wmsStationInfo.setWms_station(stationValues.getWms_station());
            wmsStationInfo.setOutside_station(stationValues.getOutside_station());
            wmsStationInfo.setInside_station(stationValues.getInside_station());
            wmsStationInfo.setShape_station(stationValues.getShape_station());
            wmsStationInfo.setBarcode_station(stationValues.getBarcode_station());
            wmsStationInfo.setLinked_switches(stationValues.getLinked_switches());
            wmsStationInfo.setPosition(stationValues.getPosition());
            //站点条码识别器所属的PLC客户端
            ReadPlcLineInfo plcLineInfo = SpringUtils.getBean(LineInfoManager.class).getReadInfoByStation(stationValues.getBarcode_station());
            // When no PLC line covers the barcode station, the client id stays null.
            wmsStationInfo.setClientOnlyId(plcLineInfo == null ? null : plcLineInfo.getClientOnlyId());
            currentWmsStation.put(stationValues.getPosition(), wmsStationInfo);
            //添加当前站点状态
            wmsStationValidSet.put(stationValues.getPosition(), false);
            // The in and out flags start false, so a request bit already set in the PLC at load
            // time counts as a rising edge on the first check. Loading the same position again
            // resets them, and a bit still set is then sent to the WMS again.
            wmsStationInRequest.put(stationValues.getPosition(), false);
            wmsStationOutRequest.put(stationValues.getPosition(), false);
            //记录条码站点与操作位置匹配
            barcodePositionCode.put(stationValues.getBarcode_station(), stationValues.getPosition());
        } catch (Exception e) {
            log.error("[StationManager.initStation] Catch On Exception:{}", e.getMessage());
        }
    }

    /**
     * 定时监测当前站点入库出库请求
     */
    public void checkStationRequest() {
        // handleStationRequest does not catch its own exceptions, so one failing station ends this
        // pass and later positions wait for the next call.
        try {
            for (Map.Entry<String, WmsStationInfo> entry : currentWmsStation.entrySet()) {
                String position = entry.getKey();
                WmsStationInfo info = entry.getValue();
                if (info == null) {
                    continue;
                }
                handleStationRequest(info, position);
            }
        } catch (Exception e) {
            log.error("[StationManager.checkStationStation] Catch On Exception:{}", e.getMessage());
        }
    }

    /**
     * 定时监测当前站点是否有货
     */
    public void checkStationGoods() {
        // A Redis failure in handleStationGoods is not caught there, so it ends this pass for the
        // remaining positions.
        try {
            for (Map.Entry<String, WmsStationInfo> entry : currentWmsStation.entrySet()) {
                String position = entry.getKey();
                WmsStationInfo info = entry.getValue();
                if (info == null) {
                    continue;
                }
                handleStationGoods(info, position);
            }
        } catch (Exception e) {
            log.error("[StationManager.checkStationGoods] Catch On Exception:{}", e.getMessage());
        }
    }

    /**
     * 定时监测当前站点产品条码
     */
    public void checkStationBarcode() {
        try {
            for (Map.Entry<String, WmsStationInfo> entry : currentWmsStation.entrySet()) {
                String position = entry.getKey();
                WmsStationInfo info = entry.getValue();
                if (info == null) {
                    continue;
                }
                // A station locked by a finished scan is skipped until its handle lock is cleared;
                // this class only ever sets the lock.
                if (info.getHandleLock().get()) {
                    continue;
                }
                handleBarcode(info, position);
            }
        } catch (Exception e) {
            log.error("[StationManager.checkStationBarcode] Catch On Exception:{}", e.getMessage());
        }
    }

    /**
     * 实时更新处理入库出库请求并将结果返回控制器
     */
    private void handleStationRequest(WmsStationInfo info, String position) {
        String barcodeStation = info.getBarcode_station();
        if (barcodeStation == null || barcodeStation.isEmpty()) {
            return;
        }
        // Both bits stay false and the reply position stays 0 for a barcode station outside the
        // four known codes, so such a station never triggers a WMS request or a reply.
        boolean inStatus = false;
        boolean outStatus = false;
        //数据区返回数据区编号
        int dataPosition = 0;
        LineInfoManager manager = SpringUtils.getBean(LineInfoManager.class);
        ReadPlcLineInfo plcLineInfo = manager.getReadInfoByStation(barcodeStation);
        if (plcLineInfo != null) {
            // Stations 7001 and 7003 use the first request bits and reply at data position 59;
            // 7002 and 7004 use the third bits and position 61. The out reply goes one position
            // higher, in handleStationToClient.
            switch (barcodeStation) {
                case "7001":
                case "7003":
                    inStatus = plcLineInfo.isStationInRequest_01();
                    outStatus = plcLineInfo.isStationOutRequest_01();
                    dataPosition = 59; //控制器回复数据位置
                    break;
                case "7002":
                case "7004":
                    inStatus = plcLineInfo.isStationInRequest_03();
                    outStatus = plcLineInfo.isStationOutRequest_03();
                    dataPosition = 61; //控制器回复数据位置
                    break;
                default:
                    break;
            }
            //处理进入入库请求
            boolean currentInGoodsStatus = wmsStationInRequest.get(position);
            // Work happens only when the stored flag differs from the PLC bit: a rising bit asks
            // the WMS, and a falling bit only clears the flag without any reply.
            if (currentInGoodsStatus != inStatus) {
                //入库请求信号置位时申请入库
                if (inStatus) {
                    // 生成申请入库请求信息
                    WmsInRequest request = new WmsInRequest();
                    //放货位置
                    request.setFromLoc(position);
                    //调用WMS申请入库请求
                    SpringUtils.getBean(WmsTaskHandler.class).createRequestInTask(request);
                    // createRequestInTask reports its outcome through the ack code it leaves on
                    // the request. 200 stores the flag and replies 1; 500 stores the flag but
                    // replies 2. Any other code leaves the flag false, so on every pass while the
                    // bit stays set the WMS is asked again and reply 2 is queued again.
                    int code = request.getAckCode();
                    //返回未申请状态
                    int runFlag = 2;
                    // Example: station 7002 raises its in bit and the WMS answers 200, so the flag
                    // becomes true and 1 is written at position 61; the next pass sees no change
                    // and does nothing.
                    switch (code) {
                        case 200:
                            //申请成功
                            wmsStationInRequest.put(position, inStatus);
                            //返回申请状态
                            runFlag = 1;
                            break;
                        case 500:
                            //重复申请或后台其它错误，默认更新状态
                            wmsStationInRequest.put(position, inStatus);
                            break;
                        default:
                            //其它状态保留值，继续申请
                            break;
                    }
                    //实时更新站点到控制器
                    handleStationToClient(info, plcLineInfo, "in", dataPosition, runFlag);
                } else {
                    //入库请求信号复位时更新状态
                    wmsStationInRequest.put(position, inStatus);
                }
            }
            //处理进入出库请求
            boolean currentOutGoodsStatus = wmsStationOutRequest.get(position);
            // Out requests follow the same edge rules with their own stored flag, so an in and an
            // out request can be pending at the same time.
            if (currentOutGoodsStatus != outStatus) {
                //出库请求信号置位时申请出库
                if (outStatus) {
                    // 生成申请出库请求信息
                    WmsOutRequest request = new WmsOutRequest();
                    //取货位置
                    request.setFromLoc(position);
                    //调用WMS申请出库请求
                    SpringUtils.getBean(WmsTaskHandler.class).createRequestOutTask(request);
                    // Same outcome mapping as for in requests; the reply goes to the in position
                    // plus one, for example 62 for station 7004.
                    int code = request.getAckCode();
                    //未申请状态
                    int runFlag = 2;
                    switch (code) {
                        case 200:
                            //申请成功
                            wmsStationOutRequest.put(position, outStatus);
                            //返回申请状态
                            runFlag = 1;
                            break;
                        case 500:
                            //重复申请或后台其它错误，默认更新状态
                            wmsStationOutRequest.put(position, outStatus);
                            break;
                        default:
                            //其它状态保留值，继续申请
                            break;
                    }
                    //实时更新站点到控制器
                    handleStationToClient(info, plcLineInfo, "out", dataPosition, runFlag);
                } else {
                    //出库请求信号复位时更新状态
                    wmsStationOutRequest.put(position, outStatus);
                }
            }
        }

    }

    /**
     * 实时更新站点信息到Modbus TCP 客户端 -- 站点请求信息
     */
    private static void handleStationToClient(WmsStationInfo info, ReadPlcLineInfo plcLineInfo, String type, int dataPosition, int runFlag) {
        // Any failure while building or queueing the reply is logged. The request state already
        // recorded is kept.
        try {
            //数据位置未设定时不进行执行
            if (dataPosition == 0) {
                // Zero marks a barcode station without a known reply position.
                return;
            }
            //出站地址为入站地址+1
            if (type.equalsIgnoreCase("out")) {
                // Out replies use the register after the in reply, so 59 becomes 60 and 61 becomes
                // 62; the shift changes only the local copy.
                dataPosition = dataPosition + 1;
            }
            String barcodeStation = info.getBarcode_station();
            //调用modbus
            sendModbusByStation(plcLineInfo, barcodeStation, dataPosition, runFlag);
        } catch (Exception e) {
            log.error("[WmsStationManager.handleStationToClient] Catch exception:{} ", e.getMessage());
        }
    }

    /**
     * 更新到指定的 Modbus TCP 客户端 -- 站点请求信息
     *
     * @param plcLineInfo    -modbus 读取数据实体类
     * @param barcodeStation -条码记录站点
     * @param dataPosition   -回复数据位置
     * @param runFlag        -回复数据值
     */
    private static void sendModbusByStation(ReadPlcLineInfo plcLineInfo, String barcodeStation, int dataPosition, int runFlag) {
        // The target client comes from the PLC line data read in this pass.
        String clientOnlyId = plcLineInfo.getClientOnlyId();
        //构建报文
        byte[] commandBuf = SpringUtils.getBean(ModbusProtocolCreator.class).createWriteDriveResponseCommandParams(runFlag, dataPosition);
        // 构建modbus发送信息
        SendMessageInfo sendMessageInfo = new SendMessageInfo();
        sendMessageInfo.setCommandBuf(commandBuf);
        sendMessageInfo.setClientOnlyId(clientOnlyId);
        sendMessageInfo.setStation(barcodeStation);
        //调用建立缓存信息
        SpringUtils.getBean(ModBusMessageSendManager.class).addSendMessage(sendMessageInfo);
    }

    /**
     * 实时更新站点是否有货到Redis
     */
    private void handleStationGoods(WmsStationInfo info, String position) {
        String barcodeStation = info.getBarcode_station();
        if (barcodeStation == null || barcodeStation.isEmpty()) {
            return;
        }
        boolean status = false;
        LineInfoManager manager = SpringUtils.getBean(LineInfoManager.class);
        ReadPlcLineInfo plcLineInfo = manager.getReadInfoByStation(barcodeStation);
        if (plcLineInfo != null) {
            switch (barcodeStation) {
                case "7001":
                case "7003":
                    status = plcLineInfo.isStationValidSet_02();
                    break;
                case "7002":
                case "7004":
                    status = plcLineInfo.isStationValidSet_04();
                    break;
                default:
                    break;
            }
            // The stored value is the inverse of the PLC bit, so a set bit writes false and a
            // clear bit writes true. A barcode station outside the four codes leaves the bit false
            // and so always writes true.
            status = !status;
            //写入key和value
            String taskLockKey = STATION_WCS_LOCK_KEY + position;
            // Both keys are rewritten on every pass, not only on change, so the timestamp key
            // shows when this position was last refreshed.
            SpringUtils.getBean(RedisServices.class).setValueByTimeOut(taskLockKey, status);
            String updateLockKey = STATION_WCS_UPDATE_LOCK_KEY + position;
            String updateTime = DateUtils.getCurrentTime();
            SpringUtils.getBean(RedisServices.class).setValueByTimeOut(updateLockKey, updateTime);
        }
    }

    /**
     * 实时更新站点信息到Modbus TCP 客户端 -- 条码
     */
    private void handleBarcode(WmsStationInfo info, String position) {
        String barcodeStation = info.getBarcode_station();
        if (barcodeStation == null || barcodeStation.isEmpty()) {
            return;
        }
        String barcode = "";
        // barCodeValid stays 0 for an unknown barcode station, so nothing below runs for it.
        int barCodeValid = 0;
        boolean validShape = false;
        LineInfoManager manager = SpringUtils.getBean(LineInfoManager.class);
        ReadPlcLineInfo plcLineInfo = manager.getReadInfoByStation(barcodeStation);
        if (plcLineInfo != null) {
            switch (barcodeStation) {
                case "7001":
                case "7003":
                    barcode = plcLineInfo.getBarcode_01();
                    barCodeValid = plcLineInfo.getBarCodeValid_01();
                    //检查形状
                    validShape = plcLineInfo.getStationValidShapeTotal_01() == 1;
                    break;
                case "7002":
                case "7004":
                    barcode = plcLineInfo.getBarcode_02();
                    barCodeValid = plcLineInfo.getBarCodeValid_02();
                    //检查形状
                    validShape = plcLineInfo.getStationValidShapeTotal_02() == 1;
                    break;
                default:
                    break;
            }
            // A scan is handled only while the PLC marks it valid (1). A null barcode, or one
            // under two characters, is dropped as a misread without any reply or lock.
            if (barCodeValid == 1) {
                if (barcode == null) {
                    //条码为空时不处理
                    return;
                }
                if (barcode.length() < 2) {
                    //为了排除误码
                    return;
                }
                //生成托盘码请求信息
                WmsTaskRequest request = new WmsTaskRequest();
                //托盘号
                request.setTray(barcode);
                //当前站点
                request.setFromLoc(position);
                //没读到码等工单错单处理
                if (barcode.equalsIgnoreCase("NoRead")) {
                    //生成错误上传WMS信息
                    WmsErrorRecordRequest wmsErrorRecordRequest = new WmsErrorRecordRequest();
                    //放置站点
                    wmsErrorRecordRequest.setLocCode(position);
                    //错误类型描述
                    wmsErrorRecordRequest.setFaultType("未扫到托盘号!");
                    //调用定时上传
                    SpringUtils.getBean(UploadErrorRecordManager.class).addUpload(wmsErrorRecordRequest);
                }
                // A "NoRead" scan, in any case, has queued an error record above and also lands
                // here. A failed shape check replies 2 without an error record and without calling
                // the WMS. Either way the station is locked, so the failure is reported once.
                if (barcode.equalsIgnoreCase("NoRead") || !validShape) {
                    //未读到码或形状检查不通过
                    //站点锁定,不再录入缓存
                    info.getHandleLock().set(true);
                    //实时更新站点到控制器
                    handleToClient(info, plcLineInfo, 2);
                } else {
                    //调用WMS写入基础工单
                    SpringUtils.getBean(WmsTaskHandler.class).createInStorageTask(request);
                    // createInStorageTask leaves its ack code on the request. 200 locks and
                    // replies 1, and 500 locks and replies 2. Any other code neither locks nor
                    // replies, so the same scan is sent again on the next pass while the PLC keeps
                    // it valid.
                    int code = request.getAckCode();
                    switch (code) {
                        case 200:
                            //入库成功
                            //站点锁定,不再录入缓存
                            info.getHandleLock().set(true);
                            //实时更新站点到控制器
                            handleToClient(info, plcLineInfo, 1);
                            break;
                        case 500:
                            //重复扫描或后台其它错误，默认更新状态
                            //站点锁定,不再录入缓存
                            info.getHandleLock().set(true);
                            //实时更新站点到控制器
                            handleToClient(info, plcLineInfo, 2);
                            break;
                        default:
                            //其它状态保留值，继续扫描
                            break;
                    }
                }

            }
        }
    }

    //实时更新站点信息到Modbus TCP 客户端 -- 站点条码数据检查
    private static void handleToClient(WmsStationInfo info, ReadPlcLineInfo plcLineInfo, int dataValid) {
        try {
            // The same result value goes to both the barcode station and the shape station. They
            // share one try, so if the barcode station send throws, the shape station gets
            // nothing.
            String barcodeStation = info.getBarcode_station();
            //条码识别控制器
            sendModbusByDataCheck(plcLineInfo, dataValid, barcodeStation);
            //形状检查站点
            String shapeStation = info.getShape_station();
            sendModbusByDataCheck(plcLineInfo, dataValid, shapeStation);
        } catch (Exception e) {
            log.error("[WmsStationManager.handleToClient] Catch exception:{} ", e.getMessage());
        }
    }

    /**
     * 实时更新站点条码识别信息到Modbus TCP 客户端
     *
     * @param plcLineInfo -modbus 读取对象
     * @param dataValid   -修改的数据值
     * @param station     -条码识别控制器
     */
    private static void sendModbusByDataCheck(ReadPlcLineInfo plcLineInfo, int dataValid, String station) {
        // Station codes must be numeric text. A null or non-numeric code throws
        // NumberFormatException, which handleToClient catches and logs, and a code of 0 skips the
        // station.
        int driveCode = Integer.parseInt(station);
        if (driveCode == 0) {
            //站点异常不进行通讯
            return;
        }
        // The write covers one data item, dataNumber 1, for this drive code and is queued rather
        // than sent directly.
        String clientOnlyId = plcLineInfo.getClientOnlyId();
        //Driver_Num
        int dataNumber = 1;
        //构建报文
        byte[] commandBuf = SpringUtils.getBean(ModbusProtocolCreator.class).createWriteDataValidCommandParams(driveCode, dataNumber, dataValid);
        // 构建modbus发送信息
        SendMessageInfo sendMessageInfo = new SendMessageInfo();
        sendMessageInfo.setCommandBuf(commandBuf);
        sendMessageInfo.setClientOnlyId(clientOnlyId);
        sendMessageInfo.setStation(station);
        //调用建立缓存信息
        SpringUtils.getBean(ModBusMessageSendManager.class).addSendMessage(sendMessageInfo);
    }
}
