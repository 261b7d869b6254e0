/*
 * Serves the "/trash/type" REST endpoints for the trash-type table on top of the inherited
 * TableController CRUD. Before handing a field map to the inherited service, the update and add
 * endpoints put the current user's name under "modifier" and the current date under "recordDate".
 * Delete-by-condition refuses an empty condition. A separate "truncation" endpoint removes rows
 * inside a transaction.
 */
package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTTrashTypeEntity;
import com.brameto.client.modules.table.service.MTRecordOperationServiceImpl;
import com.brameto.common.auth.annotation.Permission;
import com.brameto.common.auth.annotation.SystemLog;
import com.brameto.common.core.entity.R;
import com.brameto.common.core.utils.TimeUtil;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.bean.rp.TableAddRp;
import com.brameto.common.table.bean.rp.TableBatchAddRp;
import com.brameto.common.table.bean.rp.TableClearRp;
import com.brameto.common.table.bean.rp.TableDeleteIdRp;
import com.brameto.common.table.bean.rp.TableDeleteRp;
import com.brameto.common.table.bean.rp.TableUpdateRp;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 收容类型 前端控制器
 */
@Api(tags = "收容类型")
@RestController
@Validated
@RequestMapping("/trash/type")
public class MTTrashTypeController extends TableController<MTTrashTypeEntity> {

    /**
     * Set once by the constructor; Spring supplies the bean through constructor injection.
     */
    private MTRecordOperationServiceImpl mtRecordOperationService;

    public MTTrashTypeController(final MTRecordOperationServiceImpl mtRecordOperationService) {
        this.mtRecordOperationService = mtRecordOperationService;
    }

    /**
     * Stamps the audit fields on the request map, then updates the single row identified by that
     * map and returns the affected row count.
     */
    @Override
    public R updateById(@RequestBody @Validated TableUpdateRp rp) {
        Map<String, Object> map = rp.getMaps();
        map.put("modifier", getUser().getUsername());
        map.put("recordDate", TimeUtil.getDateNow());
        int row = service.updateDataById(map);
        return R.ok(row);
    }

    /**
     * Stamps the map from rp.getMaps() and passes it to the service with rp.getParams(), which
     * select the rows to update.
     */
    @Override
    public R update(@RequestBody @Validated TableUpdateRp rp) {
        Map<String, Object> map = rp.getMaps();
        map.put("modifier", getUser().getUsername());
        map.put("recordDate", TimeUtil.getDateNow());
        int row = service.updateDataByCondition(rp.getMaps(), rp.getParams());
        return R.ok(row);
    }

    /**
     * Deletes by id alone with no audit stamping and returns the row count.
     */
    @Override
    public R deleteById(@RequestBody @Validated TableDeleteIdRp rp) {
        int row = service.deleteDataInfoById(rp.getId());
        return R.ok(row);
    }

    @Override
    public R delete(@RequestBody @Validated TableDeleteRp rp) {
        Map<String, ParamDTO> params = rp.getMaps();
        // A null or empty condition map is rejected with an error before reaching the service, so
        // this endpoint never deletes without a condition.
        if (params == null || params.size() < 1) {
            return R.error("删除条件不能为空");
        }
        int row = service.deleteDataInfoByCondition(rp.getMaps());
        return R.ok(row);
    }

    /**
     * Stamps the audit fields, then inserts the row and returns the inserted count.
     */
    @Override
    public R add(@RequestBody @Validated TableAddRp rp) {
        Map<String, Object> map = rp.getMaps();
        map.put("modifier", getUser().getUsername());
        map.put("recordDate", TimeUtil.getDateNow());
        int row = service.addNewDataInfo(rp.getMaps());
        return R.ok(row);
    }

    @Override
    public R addIgnore(@RequestBody @Validated TableAddRp rp) {
        Map<String, Object> map = rp.getMaps();
        map.put("modifier", getUser().getUsername());
        map.put("recordDate", TimeUtil.getDateNow());
        // Uses the service's ignore-insert path with a null second argument; the result is still
        // returned as a row count.
        int row = service.addIgnoreDataInfo(rp.getMaps(), null);
        return R.ok(row);
    }

    /**
     * Returns a boolean from the batch insert rather than a count.
     */
    @Override
    public R batchAdd(@RequestBody @Validated TableBatchAddRp rp) {
        List<Map<String, Object>> list = rp.getList();
        for (Map<String, Object> map : list) {
            // Each row is stamped separately, so every map in the list carries the audit fields
            // before the batch insert.
            map.put("modifier", getUser().getUsername());
            map.put("recordDate", TimeUtil.getDateNow());
        }
        boolean row = service.batchAddData(rp.getList());
        return R.ok(row);
    }

    @SystemLog("清空数据")
    @Permission("清空数据")
    @ApiOperation(value = "清空数据", notes = "清空数据")
    @Transactional
    @PostMapping("truncation")
    public R truncation(@RequestBody @Validated TableClearRp rp) {
        // Passes a null condition to remove, unlike delete, which rejects an empty one.
        boolean row = service.remove(null);
        return R.ok(row);
    }
}
