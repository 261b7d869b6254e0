/*
 * Builds a station status table from the configured stations and produces a JSON snapshot of every
 * registered PLC line. initStationList has to be called explicitly because the @PostConstruct init
 * does nothing. It registers only stations whose linked_switches is "true" (any case), keyed by
 * position, and it also maps each barcode station to its position. getMonitorInfo reads the PLC
 * line infos from LineInfoManager.
 */
package com.brameto.wcs.wcs.handler.manager;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.config.ClientConfiguration;
import com.brameto.wcs.wcs.handler.manager.data.WmsStationStatusInfo;
import com.brameto.wcs.wcs.netclient.modbus.data.ReadPlcLineInfo;

import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.stereotype.Component;

@Data
@Component
public class MonitorManager {
    private static final Logger log = LoggerFactory.getLogger(MonitorManager.class);
    private final ConcurrentHashMap<String, WmsStationStatusInfo> stationInfoMap = new ConcurrentHashMap<>();

    private final ConcurrentHashMap<String, String> barcodePositionCode = new ConcurrentHashMap<>();

    @Resource
    private ClientConfiguration clientConfiguration;

    @PostConstruct
    private void init() {
    }

    public void initStationList() {
        try {
            // A null station list throws, and the error is caught and logged below; stations
            // registered before an exception in the loop stay in the maps.
            for(ClientConfiguration.station stationValues : clientConfiguration.getStations()){
                String linked_switches = stationValues.getLinked_switches();
                if(linked_switches != null && linked_switches.equalsIgnoreCase("true")){
                    initWmsStation(stationValues);
                }
            }
        }catch (Exception e){
            log.error("[MonitorManager.initStationList] Catch Exception : {}", e.getMessage());
        }
    }

    private void initWmsStation(ClientConfiguration.station stationValues) {
        try {
            if(stationValues == null){
                return;
            }

            String position = stationValues.getPosition();
            if(position == null || position.isEmpty()){
                return;
            }

            // 创建站点状态
            WmsStationStatusInfo info = new WmsStationStatusInfo();
            info.setWms_station(stationValues.getWms_station());
            info.setBarcode_station(stationValues.getBarcode_station());
            // The status entry is stored before the barcode mapping, so if a null barcode_station
            // makes the second put throw, the station is left with a status entry but no barcode
            // mapping.
            stationInfoMap.put(stationValues.getPosition(), info);

            barcodePositionCode.put(stationValues.getBarcode_station(), stationValues.getPosition());
        } catch (Exception e) {
            log.error("[MonitorManager.initStation] Catch On Exception:{}", e.getMessage());
        }
    }

    public JSONObject getMonitorInfo(){
        try{
            JSONArray jsonArray = new JSONArray();

            LineInfoManager lineInfoManager = SpringUtils.getBean(LineInfoManager.class);

            String[] stationList = lineInfoManager.getPlcStationList();
            // The loop walks clientOnlyIds, because getPlcStationList returns the keys of the PLC
            // info map.
            for (String s : stationList) {
                ReadPlcLineInfo readPlcLineInfo = lineInfoManager.getLineReadInfoByOnlyClient(s);
                // Each info is serialised and parsed back, which gives a plain JSONObject copy of
                // its properties for the array.
                String beanStr = JSONObject.toJSONString(readPlcLineInfo);
                JSONObject itemJson = JSONObject.parseObject(beanStr);
                jsonArray.add(itemJson);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ServiceName", "MonitorInfo");
            // The result has the form {"ServiceName":"MonitorInfo","data":[...]}, and data is
            // empty when no PLC client has been initialised.
            jsonObject.put("data", jsonArray);

            return jsonObject;
        }catch (BeansException e){
            // A failed bean lookup returns null rather than an empty result, so callers must
            // handle null.
            return null;
        }
    }
}
