/*
 * Serves the basic-configuration table over REST under /basic/config by extending the generic
 * table controller and overriding its write endpoints. Each add or update first stamps the row
 * data with the current user's name as modifier and the current date as recordDate, then calls the
 * inherited service. When something changed, it saves one operation record through the record
 * service, carrying the user, the date and a fixed Chinese description. The record service is
 * supplied through the constructor. A further truncation endpoint clears the whole table and
 * records that too.
 */
package com.brameto.client.modules.table.controller;

import com.brameto.client.modules.table.beans.mtEntity.MTBasicConfigEntity;
import com.brameto.client.modules.table.beans.mtEntity.MTRecordOperationEntity;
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
 * <p>
 * 基础配置 前端控制器
 * </p>
 *
 */
@Api(tags = "基础配置")
@RestController
@Validated
@RequestMapping("/basic/config")
public class MTBasicConfigController extends TableController<MTBasicConfigEntity> {

    /**
     * 操作记录的service访问类
     */
    private MTRecordOperationServiceImpl mtRecordOperationService;


    /**
     * 按id更改指定数据
     *
     * @param rp 传入请求数据
     * @return 返回更新的行数
     */
    @Override
    public R updateById(@RequestBody @Validated TableUpdateRp rp) {
        // The current user and date are put into the request's map before the update, so the
        // stored row shows who changed it and when. Map.put overwrites any modifier or recordDate
        // the client sent.
        Map<String, Object> map = rp.getMaps();
        map.put("modifier", getUser().getUsername());
        map.put("recordDate", TimeUtil.getDateNow());
        // updateDataById returns the number of rows changed. A result of 0 means no row matched
        // the id, and then no operation record is written.
        int row = service.updateDataById(map);
        if (row > 0) {
            // The record holds only the user, the date and a fixed description, not the id or the
            // changed values.
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("更改基础配置");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        // The row count goes back to the client, so a caller can tell a miss (0) from a hit (1 or
        // more).
        return R.ok(row);
    }


    /**
     * 按条件更改指定数据
     *
     * @param rp 传入请求数据
     * @return 返回更新的行数
     */
    @Override
    public R update(@RequestBody @Validated TableUpdateRp rp) {
        // The stamping is the same as in updateById. Here the condition from rp.getParams selects
        // the rows, so one call may change many rows but still writes a single operation record.
        Map<String, Object> map = rp.getMaps();
        map.put("modifier", getUser().getUsername());
        map.put("recordDate", TimeUtil.getDateNow());
        int row = service.updateDataByCondition(rp.getMaps(), rp.getParams());
        if (row > 0) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("更改基础配置");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }

    /**
     * 按id删除数据
     *
     * @param rp 传入请求数据
     * @return 返回删除结果
     */
    @Override
    public R deleteById(@RequestBody @Validated TableDeleteIdRp rp) {
        // No modifier or date is stamped because the row is being removed. The record is written
        // only when the id matched a row.
        int row = service.deleteDataInfoById(rp.getId());
        if (row > 0) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("删除基础配置");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }

    /**
     * 按条件删除数据
     *
     * @param rp 传入请求数据
     * @return 返回删除结果
     */
    @Override
    public R delete(@RequestBody @Validated TableDeleteRp rp) {
        Map<String, ParamDTO> params = rp.getMaps();
        // A null or empty condition map is refused with an error before the service is called.
        // Emptying the whole table is left to the truncation endpoint.
        if (params != null && params.size() >= 1) {
            int row = service.deleteDataInfoByCondition(rp.getMaps());
            if (row > 0) {
                MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
                operationEntity.setModifier(getUser().getUsername());
                operationEntity.setOperation("删除基础配置");
                operationEntity.setRecordDate(TimeUtil.getDateNow());
                mtRecordOperationService.save(operationEntity);
            }
            return R.ok(row);
        } else
            return R.error("删除条件不能为空");
    }

    /**
     * 增加数据
     *
     * @param rp 传入请求数据
     * @return 返回新增的行数
     */
    @Override
    public R add(@RequestBody @Validated TableAddRp rp) {
        // New rows get the same modifier and recordDate stamps as updates, overriding any client
        // values.
        Map<String, Object> map = rp.getMaps();
        map.put("modifier", getUser().getUsername());
        map.put("recordDate", TimeUtil.getDateNow());
        int row = service.addNewDataInfo(rp.getMaps());
        if (row > 0) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("新增基础配置");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }

    /**
     * 增加数据
     *
     * @param rp 传入请求数据
     * @return 返回新增的行数
     */
    @Override
    public R addIgnore(@RequestBody @Validated TableAddRp rp) {
        Map<String, Object> map = rp.getMaps();
        map.put("modifier", getUser().getUsername());
        map.put("recordDate", TimeUtil.getDateNow());
        // The flow matches add but goes through addIgnoreDataInfo with null as its second
        // argument. The record text is the same as for add, so the log does not show which path
        // was taken.
        int row = service.addIgnoreDataInfo(rp.getMaps(),null);
        if (row > 0) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("新增基础配置");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }

    /**
     * 批量增加数据
     *
     * @param rp 传入请求数据
     * @return 返回新增结果
     */
    @Override
    public R batchAdd(@RequestBody @Validated TableBatchAddRp rp) {
        // Every map in the batch is stamped in place before the single service call. If the list
        // is null, the loop throws NullPointerException before the service is reached.
        List<Map<String, Object>> list = rp.getList();
        for (Map<String, Object> map : list) {
            map.put("modifier", getUser().getUsername());
            map.put("recordDate",   TimeUtil.getDateNow());
        }
        // batchAddData reports success as a boolean, not a count, so the record text takes its
        // number from the request list. For example, a batch of 3 maps yields 批量新增基础配置: 新增3条数据.
        boolean row = service.batchAddData(rp.getList());
        if (row) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("批量新增基础配置: 新增" + list.size() + "条数据.");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }

    @SystemLog("清空数据")
    @Permission("清空数据")
    @ApiOperation(value = "清空数据", notes = "清空数据")
    @Transactional
    @PostMapping("truncation")
    public R truncation(@RequestBody @Validated TableClearRp rp) {
        // A null wrapper carries no condition, so every row of the table is deleted. The result is
        // true only when at least one row went, so clearing an already empty table writes no
        // operation record.
        boolean row = service.remove(null);
        if (row) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("清空基础配置");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }

    /**
     * Spring injects the record service through this constructor, the only one in the class. Every
     * write method above depends on the field it sets.
     */
    public MTBasicConfigController(final MTRecordOperationServiceImpl mtRecordOperationService) {
        this.mtRecordOperationService = mtRecordOperationService;
    }

}
