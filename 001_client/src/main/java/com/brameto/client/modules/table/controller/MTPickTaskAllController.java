package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskAllEntity;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 任务信息 前端控制器
 * </p>
 *
 */
@Api(tags = "任务信息")
@RestController
@Validated
@RequestMapping("/task/info")
public class MTPickTaskAllController extends TableController<MTPickTaskAllEntity> {

}
