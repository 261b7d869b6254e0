/*
 * Simulates WMS-side actions for testing. A tray scan becomes an in-storage task request, a
 * position plus task type becomes a WMS task for the station mapped to that position, and a reset
 * clears the read barcode and handle lock on every known station. Station lookups go through
 * WmsStationManager and task creation goes to WmsTaskHandler. Each method returns an AjaxResult
 * holding either the elapsed time or the message of a caught exception.
 */
package com.brameto.wcs.wcs.handler.test;

import com.alibaba.fastjson2.JSONObject;
import com.brameto.wcs.common.utils.DateUtils;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.common.utils.sql.core.domain.AjaxResult;
import com.brameto.wcs.wcs.business.domain.WmsTaskRequest;
import com.brameto.wcs.wcs.handler.WmsTaskHandler;
import com.brameto.wcs.wcs.handler.manager.WmsStationManager;
import com.brameto.wcs.wcs.handler.manager.data.WmsStationInfo;
import com.brameto.wcs.wcs.handler.task.vo.wms.VoTestScanInfo;
import com.brameto.wcs.wcs.handler.task.vo.wms.VoWmsTaskInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class TestWmsLineHandler {
    private static final Logger log = LoggerFactory.getLogger(TestWmsLineHandler.class);

    /**
     * Requires a tray barcode and a location. Both are copied into a new WmsTaskRequest, which is
     * the only input createInStorageTask receives.
     */
    public AjaxResult createTestWmsScanTask(VoTestScanInfo voTestScanInfo) {
        try{
            long beginTime = DateUtils.getNowDate().getTime();
            //托盘条码
            String tray = voTestScanInfo.getTray();
            if (null == tray || tray.isEmpty()){
                return AjaxResult.error("托盘不能为空!");
            }
            //位置
            String fromLoc = voTestScanInfo.getFromLoc();
            if (null == fromLoc || fromLoc.isEmpty()){
                return AjaxResult.error("位置不能为空!");
            }
            WmsTaskRequest request = new WmsTaskRequest();
            request.setTray(voTestScanInfo.getTray());
            request.setFromLoc(voTestScanInfo.getFromLoc());
            //模拟WMS创建入库任务
            SpringUtils.getBean(WmsTaskHandler.class).createInStorageTask(request);
            //记录操作耗时
            long currentTime = DateUtils.getNowDate().getTime();
            long spanTime = currentTime - beginTime;
            AjaxResult ajax = AjaxResult.success();
            ajax.put("tips", "handleTime:[" + spanTime + "]");
            return ajax;
        }catch (Exception e){
            log.error("[WmsTestLineHandler.createManualTask] Catch exception:{} ", e.getMessage());
            return AjaxResult.error(e.getMessage());
        }
    }

    /**
     * Needs a non-empty position and task type. The position must map to a station in
     * WmsStationManager; otherwise the error text ends with the position that was passed in.
     */
    public AjaxResult createWmsPositionOperation(VoWmsTaskInfo voWmsTaskInfo) {
        try{
            long beginTime = DateUtils.getNowDate().getTime();
            //位置
            String position = voWmsTaskInfo.getPosition();
            if (null == position || position.isEmpty()){
                return AjaxResult.error("位置不能为空!");
            }
            //任务类型
            String taskType = voWmsTaskInfo.getTaskType();
            if (null == taskType || taskType.isEmpty()){
                return AjaxResult.error("任务类型不能为空!");
            }
            //获取对应工站
            WmsStationInfo wmsStationInfo = SpringUtils.getBean(WmsStationManager.class).getWmsStationByPosition(position);
            if (null == wmsStationInfo){
                return AjaxResult.error("找不到对应工站! Position:" + position);
            }

            //按位置创建WMS任务
            SpringUtils.getBean(WmsTaskHandler.class).createWmsTaskByPosition(wmsStationInfo, voWmsTaskInfo);

            //记录操作耗时
            long currentTime = DateUtils.getNowDate().getTime();
            long spanTime = currentTime - beginTime;
            AjaxResult ajax = AjaxResult.success();
            ajax.put("tips", "handleTime:[" + spanTime + "]");
            return ajax;
        }catch (Exception e){
            log.error("[TaskHandler.createWmsPositionOperation] Catch exception:{} ", e.getMessage());
            return AjaxResult.error(e.getMessage());
        }
    }

    /**
     * Goes through every position from getWmsAllStationPosition and looks up each station again.
     * Positions with no station are skipped instead of failing the reset.
     */
    public AjaxResult resetAllStationBarcode(JSONObject jsonObject) {
        try{
            long beginTime = DateUtils.getNowDate().getTime();

            //获取所有位置
            List<String> wmsPositionList = SpringUtils.getBean(WmsStationManager.class).getWmsAllStationPosition();
            for(String position : wmsPositionList) {
                //获取对应工站
                WmsStationInfo wmsStationInfo = SpringUtils.getBean(WmsStationManager.class).getWmsStationByPosition(position);
                if (wmsStationInfo != null) {
                    // Changes the station object returned by the lookup. Nothing is saved or sent
                    // here, so the reset affects only that in-memory state.
                    wmsStationInfo.getHandleLock().set(false);
                    wmsStationInfo.setReadBarcode("");
                }
            }

            //记录操作耗时
            long currentTime = DateUtils.getNowDate().getTime();
            long spanTime = currentTime - beginTime;
            AjaxResult ajax = AjaxResult.success();
            ajax.put("tips", "handleTime:[" + spanTime + "]");
            return ajax;
        }catch (Exception e){
            log.error("[TaskHandler.createWmsPositionOperation] Catch exception:{} ", e.getMessage());
            return AjaxResult.error(e.getMessage());
        }
    }
}
