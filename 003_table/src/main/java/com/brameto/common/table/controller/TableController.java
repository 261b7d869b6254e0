/*
 * Exposes a set of POST endpoints for entity type T. Each one unwraps its request body, delegates
 * to the injected ITableService<T> and wraps the result in R.ok. Read endpoints (all, page, count)
 * pass the column-keyed condition map straight through. Write endpoints also carry @SystemLog and
 * @Transactional, so each service call, including the check-then-insert in addIgnoreDataInfo, runs
 * in one transaction. Every endpoint carries @Permission, and its body is checked by @Validated
 * before the method runs.
 */
package com.brameto.common.table.controller;

import com.brameto.common.auth.annotation.Permission;
import com.brameto.common.auth.annotation.SystemLog;
import com.brameto.common.auth.base.AbstractController;
import com.brameto.common.core.entity.R;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.bean.rp.TableAddRp;
import com.brameto.common.table.bean.rp.TableBatchAddRp;
import com.brameto.common.table.bean.rp.TableClearRp;
import com.brameto.common.table.bean.rp.TableDeleteIdRp;
import com.brameto.common.table.bean.rp.TableDeleteRp;
import com.brameto.common.table.bean.rp.TablePageRp;
import com.brameto.common.table.bean.rp.TableQueryRp;
import com.brameto.common.table.bean.rp.TableUpdateRp;
import com.brameto.common.table.service.ITableService;

import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * @ClassName: TableController
 * @Description: 基础控制器
 **/
@Validated
public class TableController<T> extends AbstractController {

    /**
     * Spring resolves this by the generic type, so a subclass fixed to one entity gets the
     * ITableService bean declared for that same entity.
     */
    @Autowired
    protected ITableService<T> service;

    @Permission("获取数据")
    @ApiOperation(value = "获取数据", notes = "获取数据")
    @PostMapping("all")
    public R all(@RequestBody @Validated TableQueryRp rp) {
        return R.ok(service.getAllData(rp.getMaps()));
    }

    @Permission("分页获取数据")
    @ApiOperation(value = "分页获取数据", notes = "分页获取数据")
    @PostMapping("page")
    public R page(@RequestBody @Validated TablePageRp rp) {
        // pageConvert, inherited from AbstractController, turns the request's paging fields into
        // the IPage that the service fills; the condition map is applied separately.
        return R.ok(service.getDataByPage(pageConvert.pageParamConvert(rp), rp.getMaps()));
    }

    @SystemLog("根据ID删除数据")
    @Permission("根据ID删除数据")
    @ApiOperation(value = "根据ID删除数据", notes = "根据ID删除数据")
    @Transactional
    @PostMapping("delete_by_id")
    public R deleteById(@RequestBody @Validated TableDeleteIdRp rp) {
        return R.ok(service.deleteDataInfoById(rp.getId()));
    }

    @SystemLog("根据条件删除数据")
    @Permission("根据条件删除数据")
    @ApiOperation(value = "根据条件删除数据", notes = "根据条件删除数据")
    @Transactional
    @PostMapping("delete")
    public R delete(@RequestBody @Validated TableDeleteRp rp) {
        Map<String, ParamDTO> params = rp.getMaps();
        // A null or empty map is refused here before the service is called; the service
        // additionally rejects maps whose entries produce no SQL condition.
        if (params == null || params.size() < 1) {
            return R.error("删除条件不能为空");
        }
        return R.ok(service.deleteDataInfoByCondition(rp.getMaps()));
    }

    @Permission("获取数据数量")
    @ApiOperation(value = "获取数据数量", notes = "获取数据数量")
    @PostMapping("count")
    public R count(@RequestBody @Validated TableQueryRp rp) {
        return R.ok(service.getCountByCondition(rp.getMaps()));
    }

    @SystemLog("添加新数据")
    @Permission("添加新数据")
    @ApiOperation(value = "添加新数据", notes = "添加新数据")
    @Transactional
    @PostMapping("add")
    public R add(@RequestBody @Validated TableAddRp rp) {
        return R.ok(service.addNewDataInfo(rp.getMaps()));
    }

    @SystemLog("添加非重复数据")
    @Permission("添加非重复数据")
    @ApiOperation(value = "添加非重复数据", notes = "添加非重复数据")
    @Transactional
    @PostMapping("add_ignore")
    public R addIgnore(@RequestBody @Validated TableAddRp rp) {
        // With a null ignore-key array, addIgnoreDataInfo skips its existence check and inserts
        // the map directly.
        return R.ok(service.addIgnoreDataInfo(rp.getMaps(), null));
    }

    @SystemLog("批量添加数据")
    @Permission("批量添加数据")
    @ApiOperation(value = "批量添加数据", notes = "批量添加数据")
    @Transactional
    @PostMapping("batch_add")
    public R batchAdd(@RequestBody @Validated TableBatchAddRp rp) {
        // The one-argument overload leaves the batch size to the IService default.
        return R.ok(service.batchAddData(rp.getList()));
    }

    @SystemLog("清空数据")
    @Permission("清空数据")
    @ApiOperation(value = "清空数据", notes = "清空数据")
    @Transactional
    @PostMapping("truncation")
    public R truncation(@RequestBody @Validated TableClearRp rp) {
        // The validated body is not read; remove receives a null wrapper, so no condition narrows
        // the delete.
        return R.ok(service.remove(null));
    }

    @SystemLog("根据ID更新数据")
    @Permission("根据ID更新数据")
    @ApiOperation(value = "根据ID更新数据", notes = "根据ID更新数据")
    @Transactional
    @PostMapping("update_by_id")
    public R updateById(@RequestBody @Validated TableUpdateRp rp) {
        return R.ok(service.updateDataById(rp.getMaps()));
    }

    @SystemLog("根据条件更新数据")
    @Permission("根据条件更新数据")
    @ApiOperation(value = "根据条件更新数据", notes = "根据条件更新数据")
    @Transactional
    @PostMapping("update")
    public R update(@RequestBody @Validated TableUpdateRp rp) {
        // maps supplies the new column values and params the WHERE conditions, which are built
        // with the same type codes as queries.
        return R.ok(service.updateDataByCondition(rp.getMaps(), rp.getParams()));
    }
}
