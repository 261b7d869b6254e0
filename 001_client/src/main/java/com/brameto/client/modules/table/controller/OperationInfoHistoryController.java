package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.OperationInfoHistoryEntity;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 用户操作记录 前端控制器
 */
@Api(tags = "用户操作记录")
@RestController
@Validated
@RequestMapping("/operation/info")
public class OperationInfoHistoryController extends TableController<OperationInfoHistoryEntity> {

}
