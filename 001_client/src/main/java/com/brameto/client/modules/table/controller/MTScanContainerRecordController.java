package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTScanContainerRecordEntity;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 扫描容器信息
 */
@Api(tags = "扫描容器信息")
@RestController
@Validated
@RequestMapping("/scanned/container")
public class MTScanContainerRecordController extends TableController<MTScanContainerRecordEntity> {

}
