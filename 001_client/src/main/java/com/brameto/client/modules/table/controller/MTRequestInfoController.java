package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTRequestInfoEntity;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 请求信息
 */
@Api(tags = "请求信息")
@RestController
@Validated
@RequestMapping("/request/info")
public class MTRequestInfoController extends TableController<MTRequestInfoEntity> {

}
