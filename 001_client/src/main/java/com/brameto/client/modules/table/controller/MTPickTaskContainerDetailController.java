package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskContainerDetailEntity;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 容器信息 前端控制器
 * </p>
 *
 */
@Api(tags = "容器信息")
@RestController
@Validated
@RequestMapping("/container/detail")
public class MTPickTaskContainerDetailController extends TableController<MTPickTaskContainerDetailEntity> {

}
