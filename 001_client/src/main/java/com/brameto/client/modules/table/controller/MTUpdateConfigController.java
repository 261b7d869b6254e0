package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTUpdateConfigEntity;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 配置更新表 前端控制器
 */
@Api(tags = "配置更新表")
@RestController
@Validated
@RequestMapping("/update/config")
public class MTUpdateConfigController extends TableController<MTUpdateConfigEntity> {

}
