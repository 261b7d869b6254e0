package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTPickDpsDetailEntity;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * dps信息 前端控制器
 * </p>
 *
 */
@Api(tags = "dps信息")
@RestController
@Validated
@RequestMapping("/dps/detail")
public class MTPickDpsDetailController extends TableController<MTPickDpsDetailEntity> {

}
