package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTRecordOperationEntity;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * wcs配置操作记录
 */
@Api(tags = "wcs配置操作记录")
@RestController
@Validated
@RequestMapping("/operation/sort")
public class MTRecordOperationController extends TableController<MTRecordOperationEntity> {

}
