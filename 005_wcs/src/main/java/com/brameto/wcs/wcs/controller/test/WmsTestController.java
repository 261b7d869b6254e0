/*
 * Exposes POST endpoints under /wms/line/test that send test scan, WMS position and station-reset
 * requests to the TestWmsLineHandler bean and return its AjaxResult unchanged. Every method
 * fetches the handler from the Spring context per call, and any exception becomes a generic error
 * result with nothing logged.
 */
package com.brameto.wcs.wcs.controller.test;

import com.alibaba.fastjson2.JSONObject;
import com.brameto.wcs.common.core.controller.BaseController;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.common.utils.sql.core.domain.AjaxResult;
import com.brameto.wcs.wcs.handler.task.vo.wms.VoTestScanInfo;
import com.brameto.wcs.wcs.handler.task.vo.wms.VoWmsTaskInfo;
import com.brameto.wcs.wcs.handler.test.TestWmsLineHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/wms")
public class WmsTestController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(WmsTestController.class);

    @PostMapping("/line/test/createTestTask")
    public AjaxResult createTestTask(@RequestBody VoTestScanInfo voTestScanInfo) {
        try {
            TestWmsLineHandler testWmsLineHandler = SpringUtils.getBean(TestWmsLineHandler.class);
            return testWmsLineHandler.createTestWmsScanTask(voTestScanInfo);
        } catch (Exception e) {
            // The exception is discarded, so the caller cannot tell a missing bean from a handler
            // failure.
            return AjaxResult.error();
        }
    }

    @PostMapping("/line/test/createWmsTask")
    public AjaxResult create(@RequestBody VoWmsTaskInfo voWmsTaskInfo) {
        try {
            TestWmsLineHandler testWmsLineHandler = SpringUtils.getBean(TestWmsLineHandler.class);
            return testWmsLineHandler.createWmsPositionOperation(voWmsTaskInfo);
        } catch (Exception e) {
            return AjaxResult.error();
        }
    }

    @PostMapping("/line/test/resetAllStation")
    public AjaxResult reset(@RequestBody JSONObject jsonObject){
        try {
            TestWmsLineHandler testWmsLineHandler = SpringUtils.getBean(TestWmsLineHandler.class);
            // The raw JSON body is handed over unparsed, so any field checks happen in the
            // handler.
            return testWmsLineHandler.resetAllStationBarcode(jsonObject);
        } catch (Exception e) {
            return AjaxResult.error();
        }
    }
}
