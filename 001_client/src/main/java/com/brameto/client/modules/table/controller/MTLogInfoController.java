package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTLogInfoEntity;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 日志信息 前端控制器
 * </p>
 *
 */
@Api(tags = "日志信息")
@RestController
@Validated
@RequestMapping("/log/info")
public class MTLogInfoController extends TableController<MTLogInfoEntity> {

}
