package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskShelfgroupStatusEntity;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 挑选任务货架组状态 前端控制器
 * </p>
 *
 */
@Api(tags = "挑选任务货架组状态")
@RestController
@Validated
@RequestMapping("/shelfgroup/status")
public class MTPickTaskShelfgroupStatusController extends TableController<MTPickTaskShelfgroupStatusEntity> {

}
