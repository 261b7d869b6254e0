/*
 * Serves the MTSorterScannedInfoEntity table under /scanned/info using only the endpoints
 * inherited from TableController, adding no handlers, fields or overrides of its own.
 */
package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTSorterScannedInfoEntity;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "扫描信息")
@RestController
@Validated
@RequestMapping(value = "/scanned/info")
public class MTSorterScannedInfoController extends TableController<MTSorterScannedInfoEntity> {

}
