package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.WarningInfoHistoryEntity;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 错误报警记录 前端控制器
 */
@Api(tags = "错误报警记录")
@RestController
@Validated
@RequestMapping("/warning/info")
public class WarningInfoHistoryController extends TableController<WarningInfoHistoryEntity> {

}
