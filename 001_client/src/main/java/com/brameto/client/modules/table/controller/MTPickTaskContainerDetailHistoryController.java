package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskContainerDetailHistoryEntity;
import com.brameto.common.table.controller.TableController;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  容器历史信息前端控制器
 * </p>
 *
 */
@RestController
@Validated
@RequestMapping("/container/history")
public class MTPickTaskContainerDetailHistoryController extends TableController<MTPickTaskContainerDetailHistoryEntity> {

}
