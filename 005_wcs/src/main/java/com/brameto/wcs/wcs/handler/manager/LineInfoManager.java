/*
 * Keeps two in-memory registries for PLC connections: one maps each clientOnlyId to its
 * ReadPlcLineInfo, the other maps each barcode station number to the clientOnlyId that serves it.
 * initLineInfo must create the info object before it registers the stations, because the station
 * step fetches that object to fill in its barcode station fields. getReadInfoByStation resolves a
 * station through both maps in turn.
 */
package com.brameto.wcs.wcs.handler.manager;

import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.config.ClientConfiguration;
import com.brameto.wcs.wcs.netclient.modbus.data.ReadPlcLineInfo;

import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.stereotype.Component;

/**
 * 基本信息管理中心
 * 整合WCS基本信息
 */
@Component
public class LineInfoManager {

    private static final Logger log = LoggerFactory.getLogger(LineInfoManager.class);
    /**
     * 当前WCS所有的PLC信息
     */
    private final ConcurrentHashMap<String, ReadPlcLineInfo> plcReadInfos = new ConcurrentHashMap<>();

    /**
     * 获取站点对应的ClientId 编码
     * <String, String>
     * String: 站点编号
     * String: ClientOnlyId
     */
    private final ConcurrentHashMap<String, String> stationClientIdCode = new ConcurrentHashMap<>();

    public ReadPlcLineInfo getLineReadInfoByOnlyClient(String clientOnlyId){
        if(clientOnlyId == null){
            return null;
        }
        // ConcurrentHashMap rejects a null key, which is why null is checked first and returns
        // null instead of throwing.
        return plcReadInfos.get(clientOnlyId);
    }

    public void addClientByOnlyStation(String station, String clientOnlyId){
        if(station == null){
            return;
        }
        // A repeated station overwrites its earlier client, so the last client registered wins; a
        // null clientOnlyId throws, because ConcurrentHashMap does not accept null values.
        stationClientIdCode.put(station, clientOnlyId);
    }

    public ReadPlcLineInfo getReadInfoByStation(String station){
        try{
            if(station == null){
                return null;
            }
            // An unknown station gives a null id here, which the lookup below turns into a null
            // result.
            String clientOnlyID = stationClientIdCode.get(station);
            LineInfoManager lineInfoManager = SpringUtils.getBean(LineInfoManager.class);

            return lineInfoManager.getLineReadInfoByOnlyClient(clientOnlyID);
        }catch (BeansException e){
            return null;
        }
    }

    public String[] getPlcStationList(){
        // The keys are clientOnlyIds, not station numbers, and the array is a snapshot that later
        // registrations do not change.
        return plcReadInfos.keySet().toArray(new String[0]);
    }


    /**
     * 初始化
     */
    public void initLineInfo(ClientConfiguration.client client, String clientOnlyId){
        if(clientOnlyId == null || clientOnlyId.isEmpty()){
            log.error("[LineInfoManager] initLineInfo fail: clientOnlyId{}", clientOnlyId);
            return;
        }
        // 初始化scanner相关信息
        initLineStationInfo(client, clientOnlyId);
        // 初始化站点编号相关信息
        initLineStationCodeList(client, clientOnlyId);
    }

    /**
     * 加载scanner线路相关信息
     * 一个服务器可以存在多个PLC连接
     * 一个PLC可以连接多个扫码枪
     */
    private void initLineStationInfo(ClientConfiguration.client client, String clientOnlyId){
        try{
            ReadPlcLineInfo readPlcLineInfo = new ReadPlcLineInfo();
            readPlcLineInfo.setClientOnlyId(clientOnlyId);
            // Initialising the same clientOnlyId again replaces the stored info with a new, empty
            // one, dropping any barcode stations set earlier.
            plcReadInfos.put(readPlcLineInfo.getClientOnlyId(), readPlcLineInfo);
        }catch (Exception e){
            log.error("[LineInfoManager.initLineStationInfo] Catch Exception : {}", e.getMessage());
        }
    }

    /**
     * 初始化扫码站点编号及其对应的ClientOnlyId
     */
    private void initLineStationCodeList(ClientConfiguration.client client, String clientOnlyId){
        try{
            // A null client throws here; the exception is caught and logged, and only the station
            // mapping is skipped.
            String barcodeStation = client.getBarcode_station();

            if(barcodeStation != null){
                // Example: "101,102,103" stores 101 as barcode station 01 and 102 as 02, while 103
                // is only mapped to the client. Parts are not trimmed, so " 102" keeps its space.
                String[] stationList = barcodeStation.split(",");
                int dataPositon = 1;
                for (String station : stationList) {
                    LineInfoManager lineInfoManager = SpringUtils.getBean(LineInfoManager.class);
                    ReadPlcLineInfo readPlcLineInfo = lineInfoManager.getLineReadInfoByOnlyClient(clientOnlyId);
                    if(readPlcLineInfo != null){
                        switch (dataPositon){
                            case 1: readPlcLineInfo.setBarcode_station_01(station);
                                break;
                            case 2: readPlcLineInfo.setBarcode_station_02(station);
                                break;
                            default:break;
                        }
                    }

                    lineInfoManager.addClientByOnlyStation(station, clientOnlyId);
                    dataPositon++;
                }
            }
        }catch (Exception e){
            log.error("[LineInfoManager.initLineStationCodeList] Catch Exception : {}", e.getMessage());
        }
    }
}
