/*
 * Builds a monitoring reply: it fetches the MonitorManager bean, asks it for monitor info as a
 * JSON object, and wraps that object in a success AjaxResult along with the elapsed time in
 * milliseconds. Any failure comes back as an error AjaxResult instead of being thrown.
 */
package com.brameto.wcs.wcs.handler.monitor;

import com.alibaba.fastjson2.JSONObject;
import com.brameto.wcs.common.utils.DateUtils;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.common.utils.sql.core.domain.AjaxResult;
import com.brameto.wcs.wcs.handler.manager.MonitorManager;
import com.brameto.wcs.wcs.handler.task.vo.wms.VoTestScanInfo;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@Data
public class MonitorHandler {
    private static final Logger log = LoggerFactory.getLogger(MonitorHandler.class);

    public AjaxResult createMonitorMessage(VoTestScanInfo voTestScanInfo) {
        try {
            // The start time is taken before the bean lookup, so the measured span covers both the
            // lookup and getMonitorInfo.
            long beginTime = DateUtils.getNowDate().getTime();

            MonitorManager monitorManager = SpringUtils.getBean(MonitorManager.class);
            JSONObject jsonObject = monitorManager.getMonitorInfo();
            // A null result counts as failure, and the error reply carries neither tips nor data.
            if(jsonObject == null) {
                return AjaxResult.error("创建监控信息失败");
            }

            long currentTime = DateUtils.getNowDate().getTime();
            long spanTime = currentTime - beginTime;

            AjaxResult ajax = AjaxResult.success();
            // For example, a run that takes 12 ms gives the tip "handleTime:[12]".
            ajax.put("tips", "handleTime:[" + spanTime + "]");
            ajax.put("data", jsonObject);
            return ajax;
        } catch (Exception e) {
            // Only the exception message is logged and returned, so callers always get an
            // AjaxResult rather than an exception.
            log.error("[WmsTestLineHandler.createManualTask] Catch exception:{} ", e.getMessage());
            return AjaxResult.error(e.getMessage());
        }
    }
}
