/*
 * Exposes POST endpoints under /wcs/line/test that pass the request body to the TestLineHandler
 * bean and return its AjaxResult as is. Each method looks the handler up from the Spring context
 * on every call instead of having it injected, and turns any exception into an error result. Only
 * createTask logs the exception. The station and drive endpoints drop it without logging, and the
 * auto-door endpoint checks its two fields first and puts the exception message into its error
 * result.
 */
package com.brameto.wcs.wcs.controller.test;

import com.alibaba.fastjson2.JSONObject;
import com.brameto.wcs.common.core.controller.BaseController;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.common.utils.sql.core.domain.AjaxResult;
import com.brameto.wcs.wcs.handler.task.vo.line.VoTestDriveCommandInfo;
import com.brameto.wcs.wcs.handler.task.vo.line.VoTestStationCommandInfo;
import com.brameto.wcs.wcs.handler.task.vo.line.VoTestWmsTaskInfo;
import com.brameto.wcs.wcs.handler.test.TestLineHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/wcs")
public class LineTestController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(LineTestController.class);

    @PostMapping("/line/test/createTask")
    public AjaxResult createTask(@RequestBody VoTestWmsTaskInfo voTestWmsTaskInfo) {
        // Any exception from the lookup or the handler is logged, and the caller gets only a
        // generic error result with no message.
        try {
            TestLineHandler testLineHandler = SpringUtils.getBean(TestLineHandler.class);
            return testLineHandler.createManualTask(voTestWmsTaskInfo);
        } catch (Exception e) {
            log.error("[LineTestController.createTask] Catch exception:{} ", e.getMessage());
            return AjaxResult.error();
        }
    }

    @PostMapping("/line/test/setStationCommand")
    public AjaxResult setStatus(@RequestBody VoTestStationCommandInfo voTestStationCommandInfo) {
        // Unlike createTask, nothing is logged here, so a failed lookup or handler call shows up
        // only as the generic error result.
        try {
            TestLineHandler testLineHandler = SpringUtils.getBean(TestLineHandler.class);
            return testLineHandler.createManualStationCommand(voTestStationCommandInfo);
        } catch (Exception e) {
            return AjaxResult.error();
        }
    }

    @PostMapping("/line/test/setDriveCommand")
    public AjaxResult setDrive(@RequestBody VoTestDriveCommandInfo voTestDriveCommandInfo) {
        // Same pattern as setStatus: any exception is dropped unlogged and the caller gets a
        // generic error result.
        try {
            TestLineHandler testLineHandler = SpringUtils.getBean(TestLineHandler.class);
            return testLineHandler.createManualDriveCommand(voTestDriveCommandInfo);
        } catch (Exception e) {
            return AjaxResult.error();
        }
    }

    /**
     * 设置自动门
     */
    @PostMapping("/line/test/setAutoDoorCommand")
    public AjaxResult setAutoDoor(@RequestBody JSONObject jsonObject) {
        try {
            // getInteger gives null for a missing key, while a value that cannot be read as an
            // integer throws, and the catch below returns that message.
            Integer doorNumber = jsonObject.getInteger("doorNumber");
            Integer doorSwitch = jsonObject.getInteger("doorSwitch");
            // Both fields are required: for example {"doorNumber": 3} with no doorSwitch returns
            // this validation error before the handler bean is ever looked up.
            if (doorNumber == null || doorSwitch == null) {
                return AjaxResult.error("自动门编号和开关状态不能为空");
            }
            TestLineHandler testLineHandler = SpringUtils.getBean(TestLineHandler.class);
            return testLineHandler.createManualAutoDoorCommand(doorNumber, doorSwitch);
        } catch (Exception e) {
            return AjaxResult.error("设置自动门失败: " + e.getMessage());
        }
    }
}
