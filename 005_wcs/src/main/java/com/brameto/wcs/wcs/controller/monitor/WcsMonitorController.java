/*
 * Exposes monitoring endpoints under /monitor. A POST forwards a simulated station scan to
 * MonitorHandler. Two GETs read the current PLC line data that LineInfoManager holds, one for
 * every station and one for a single client id. Every handler turns an exception into an
 * AjaxResult error instead of letting it reach the framework.
 */
package com.brameto.wcs.wcs.controller.monitor;

import com.alibaba.fastjson2.JSON;
import com.brameto.wcs.common.core.controller.BaseController;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.common.utils.sql.core.domain.AjaxResult;
import com.brameto.wcs.wcs.handler.manager.LineInfoManager;
import com.brameto.wcs.wcs.handler.monitor.MonitorHandler;
import com.brameto.wcs.wcs.handler.task.vo.wms.VoTestScanInfo;
import com.brameto.wcs.wcs.netclient.modbus.data.ReadPlcLineInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName WcsMonitorController
 * @description: wcs系统内部监控方法
 **/

@RestController
@RequestMapping("/monitor")
public class WcsMonitorController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(WcsMonitorController.class);

    /*
    模拟产线站台刷卡消息
     */
    @PostMapping("/line/station")
    public AjaxResult createTestTask(@RequestBody VoTestScanInfo voTestScanInfo){
        try{
            // Any exception here returns a generic error with no message, and nothing is logged.
            return SpringUtils.getBean(MonitorHandler.class).createMonitorMessage(voTestScanInfo);
        }
        catch (Exception e){
            return AjaxResult.error();
        }
    }

    /**
     * 获取所有 Modbus 站台的实时数据
     * @return 包含所有站台数据的列表
     */
    @GetMapping("/modbus/data")
    public AjaxResult getModbusData(){
        try{
            // 获取所有客户端的 ID
            LineInfoManager lineInfoManager = SpringUtils.getBean(LineInfoManager.class);
            // If this returns null, the loop below throws, and the caller gets the error response
            // from the catch block.
            String[] clientIds = lineInfoManager.getPlcStationList();
            
            List<Map<String, Object>> dataList = new ArrayList<>();
            
            // 循环获取每个站台的数据
            for (String clientId : clientIds) {
                ReadPlcLineInfo info = lineInfoManager.getLineReadInfoByOnlyClient(clientId);
                // Stations with no data yet are left out, so count can be smaller than the number
                // of station ids.
                if (info != null) {
                    String jsonStr = JSON.toJSONString(info);
                    // Serialising to JSON and parsing it back turns the info object into a mutable
                    // map, so that clientId can be added. The map's keys follow fastjson's field
                    // names.
                    Map<String, Object> data = JSON.parseObject(jsonStr, Map.class);
                    // This overwrites any clientId field that the serialised info already had.
                    data.put("clientId", clientId); // 添加 clientId 字段
                    dataList.add(data);
                }
            }
            
            Map<String, Object> result = new HashMap<>();
            result.put("data", dataList);
            result.put("count", dataList.size());
            // The timestamp is milliseconds since the epoch, taken when the response is built.
            result.put("timestamp", System.currentTimeMillis());
            
            return AjaxResult.success(result);
        }
        catch (Exception e){
            log.error("[WcsMonitorController.getModbusData] Catch Exception : {}", e.getMessage(), e);
            return AjaxResult.error("获取 Modbus 数据失败: " + e.getMessage());
        }
    }

    /**
     * 获取指定 Modbus 站台的实时数据
     * @param clientId 客户端 ID
     * @return 站台数据
     */
    @GetMapping("/modbus/data/{clientId}")
    public AjaxResult getModbusDataByClientId(@PathVariable String clientId){
        try{
            LineInfoManager lineInfoManager = SpringUtils.getBean(LineInfoManager.class);
            ReadPlcLineInfo info = lineInfoManager.getLineReadInfoByOnlyClient(clientId);
            
            // An unknown id gives an error response rather than a success response with empty
            // data.
            if (info == null) {
                return AjaxResult.error("未找到客户端: " + clientId);
            }
            
            // Unlike the list endpoint, the object is returned as it is, with no clientId field
            // added.
            return AjaxResult.success(info);
        }
        catch (Exception e){
            log.error("[WcsMonitorController.getModbusDataByClientId] Catch Exception : {}", e.getMessage(), e);
            return AjaxResult.error("获取 Modbus 数据失败: " + e.getMessage());
        }
    }
}
