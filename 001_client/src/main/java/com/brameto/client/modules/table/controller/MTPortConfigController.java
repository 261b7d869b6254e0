/*
 * Serves REST endpoints for a port-configuration table by overriding the generic table
 * controller's write operations. Every endpoint here except export first asks the pick-task
 * service for undone issued tasks and returns an error if the list is non-empty. Writes stamp the
 * current user's name and the current date into modifier and recordDate, delegate to the inherited
 * service, and, when something changed, save an operation record through the record-operation
 * service. Whole-table clearing, Excel export of all rows and Excel import are also provided;
 * import skips any row whose port code or slot id is already stored or appears earlier in the
 * file.
 */
package com.brameto.client.modules.table.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskAllEntity;
import com.brameto.client.modules.table.beans.mtEntity.MTPortConfigEntity;
import com.brameto.client.modules.table.beans.mtEntity.MTRecordOperationEntity;
import com.brameto.client.modules.table.service.MTPickTaskAllServiceImpl;
import com.brameto.client.modules.table.service.MTRecordOperationServiceImpl;
import com.brameto.client.modules.table.util.ExcelWriteUtil;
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 道口配置，绑定货位
 */
@Api(tags = "道口配置")
@RestController
@Validated
@RequestMapping("/port/config")
@SuppressWarnings(value = {"ALL"})
public class MTPortConfigController extends TableController<MTPortConfigEntity> {
    // Receives one audit entry per successful change, holding who changed what and when; set once
    // by the constructor.
    private MTRecordOperationServiceImpl mtRecordOperationService;
    // Its undone-task query gates every change below: a null or empty result lets the change go
    // ahead, while any entry blocks it.
    private MTPickTaskAllServiceImpl mtPickTaskAllService;

    // Updates one row by the id inside the request map, refusing while issued tasks are still
    // undone.
    @Override
    public R updateById(@RequestBody @Validated TableUpdateRp rp) {
        // For example, one undone task makes the call return the error at once, so nothing is
        // written and no log entry is made.
        List<MTPickTaskAllEntity> list = mtPickTaskAllService.selectTaskAllUndoneCounts();
        if (list != null && list.size() > 0) {
            return R.error("当前还存在未完成下发任务");
        }
        // The map is stamped before the service call, so the current user and date replace any
        // modifier or recordDate the client sent.
        Map<String, Object> map = rp.getMaps();
        map.put("modifier", getUser().getUsername());
        map.put("recordDate", TimeUtil.getDateNow());
        int row = service.updateDataById(map);
        // A log entry is saved only when at least one row changed; a result of 0 still returns
        // ok(0), but nothing is logged.
        if (row > 0) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("更改道口配置");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }

    // Updates every row matching the request's condition params with the fields in its map, under
    // the same undone-task gate and logging rule.
    @Override
    public R update(@RequestBody @Validated TableUpdateRp rp) {
        List<MTPickTaskAllEntity> list = mtPickTaskAllService.selectTaskAllUndoneCounts();
        if (list != null && list.size() > 0) {
            return R.error("当前还存在未完成下发任务");
        }
        Map<String, Object> map = rp.getMaps();
        map.put("modifier", getUser().getUsername());
        map.put("recordDate", TimeUtil.getDateNow());
        int row = service.updateDataByCondition(rp.getMaps(), rp.getParams());
        if (row > 0) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("更改道口配置");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }

    // Deletes one row by id; the record's own contents are not kept in the log entry, only the
    // operation text and user.
    @Override
    public R deleteById(@RequestBody @Validated TableDeleteIdRp rp) {
        List<MTPickTaskAllEntity> list = mtPickTaskAllService.selectTaskAllUndoneCounts();
        if (list != null && list.size() > 0) {
            return R.error("当前还存在未完成下发任务");
        }
        int row = service.deleteDataInfoById(rp.getId());
        if (row > 0) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("删除道口配置");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }

    // Deletes rows matching the condition map, under the same undone-task gate.
    @Override
    public R delete(@RequestBody @Validated TableDeleteRp rp) {
        List<MTPickTaskAllEntity> list = mtPickTaskAllService.selectTaskAllUndoneCounts();
        if (list != null && list.size() > 0) {
            return R.error("当前还存在未完成下发任务");
        }
        Map<String, ParamDTO> params = rp.getMaps();
        // A null or empty condition map is refused, so this endpoint cannot remove every row; that
        // needs truncation.
        if (params != null && params.size() >= 1) {
            int row = service.deleteDataInfoByCondition(rp.getMaps());
            if (row > 0) {
                MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
                operationEntity.setModifier(getUser().getUsername());
                operationEntity.setOperation("删除道口配置");
                operationEntity.setRecordDate(TimeUtil.getDateNow());
                mtRecordOperationService.save(operationEntity);
            }
            return R.ok(row);
        } else {
            return R.error("删除条件不能为空");
        }
    }

    // Inserts one row from the stamped map and logs it as a new port configuration when a row was
    // added.
    @Override
    public R add(@RequestBody @Validated TableAddRp rp) {
        List<MTPickTaskAllEntity> list = mtPickTaskAllService.selectTaskAllUndoneCounts();
        if (list != null && list.size() > 0) {
            return R.error("当前还存在未完成下发任务");
        }
        Map<String, Object> map = rp.getMaps();
        map.put("modifier", getUser().getUsername());
        map.put("recordDate", TimeUtil.getDateNow());
        int row = service.addNewDataInfo(rp.getMaps());
        if (row > 0) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("新增道口配置");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }

    // Same flow as add, but calls the service's ignore-style insert with null as its second
    // argument.
    @Override
    public R addIgnore(@RequestBody @Validated TableAddRp rp) {
        List<MTPickTaskAllEntity> list = mtPickTaskAllService.selectTaskAllUndoneCounts();
        if (list != null && list.size() > 0) {
            return R.error("当前还存在未完成下发任务");
        }
        Map<String, Object> map = rp.getMaps();
        map.put("modifier", getUser().getUsername());
        map.put("recordDate", TimeUtil.getDateNow());
        int row = service.addIgnoreDataInfo(rp.getMaps(), null);
        if (row > 0) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("新增道口配置");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }

    // Inserts many rows at once, stamping each map in the submitted list before the batch call.
    @Override
    public R batchAdd(@RequestBody @Validated TableBatchAddRp rp) {
        List<MTPickTaskAllEntity> undoneTasks = mtPickTaskAllService.selectTaskAllUndoneCounts();
        if (undoneTasks != null && undoneTasks.size() > 0) {
            return R.error("当前还存在未完成下发任务");
        }
        List<Map<String, Object>> list = rp.getList();
        for (Map<String, Object> map : list) {
            map.put("modifier", getUser().getUsername());
            map.put("recordDate", TimeUtil.getDateNow());
        }
        boolean row = service.batchAddData(rp.getList());
        if (row) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            // The count in the log text is the number of submitted maps, not a count returned by
            // the insert.
            operationEntity.setOperation("批量新增道口配置: 新增" + list.size() + "条数据.");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }


    // Clears the whole table, still refusing while issued tasks are undone.
    @SystemLog("清空数据")
    @Permission("清空数据")
    @ApiOperation(value = "清空数据", notes = "清空数据")
    @Transactional//单独配置事务
    @PostMapping(value = "truncation")
    public R truncation(@RequestBody @Validated TableClearRp rp) {
        List<MTPickTaskAllEntity> undoneTasks = mtPickTaskAllService.selectTaskAllUndoneCounts();
        if (undoneTasks != null && undoneTasks.size() > 0) {
            return R.error("当前还存在未完成下发任务");
        }
        // remove with no condition wrapper deletes every row; because the method is transactional,
        // this delete and the log save below commit or roll back together.
        boolean row = service.remove(null);
        if (row) {
            MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
            operationEntity.setModifier(getUser().getUsername());
            operationEntity.setOperation("清空道口配置");
            operationEntity.setRecordDate(TimeUtil.getDateNow());
            mtRecordOperationService.save(operationEntity);
        }
        return R.ok(row);
    }

    /**
     * 导出数据
     */
    @Permission("导出数据")
    @ApiOperation(value = "导出数据", notes = "导出数据")
    @GetMapping(value = "export")
    public void export(HttpServletResponse response) throws IOException {
        // Loads every stored row with no filter, so the sheet holds the full table; reading needs
        // no undone-task check.
        List<MTPortConfigEntity> export = service.list();

        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams(), MTPortConfigEntity.class, export);
        // With no workbook, the method returns before writing anything, leaving the response body
        // empty.
        if (workbook == null) {
            return;
        }

        // The reset discards headers and buffered output set earlier, so only the CORS,
        // content-type and download headers below reach the client.
        response.reset();
        response.setHeader("Access-Control-Allow-Credentials", "true");
        response.setHeader("Access-Control-Allow-Methods", "POST, GET, PATCH, DELETE, PUT");
        response.setHeader("Access-Control-Max-Age", "3600");
        response.setHeader("Access-Control-Allow-Headers", "Origin, X-Requested-With, Content-Type, Accept, Authorization");

        response.setContentType("application/vnd.ms-excel;charset=" + "UTF-8");
        response.setContentType("application/vnd.ms-excel;charset=" + "utf-8");
        // The UTF-8 bytes of the file name are re-read as ISO-8859-1, so the raw UTF-8 bytes pass
        // unchanged through the Latin-1 header encoding.
        response.setHeader("Content-Disposition", "attachment;filename=" + new String("道口配置.xls".getBytes(StandardCharsets.UTF_8),
                "iso-8859-1"));
        ExcelWriteUtil.responseWrite(response, workbook);
    }

    /**
     * 导入数据
     */
    @Permission("导入数据")
    @ApiOperation(value = "导入数据", notes = "导入数据")
    @PostMapping(value = "importFile")
    public R importFile(@RequestParam("file") MultipartFile file) throws Exception {
        // Imports rows from an uploaded Excel file, saving only those whose port code and slot id
        // are both unused.
        List<MTPickTaskAllEntity> undoneTasks = mtPickTaskAllService.selectTaskAllUndoneCounts();
        if (undoneTasks != null && undoneTasks.size() > 0) {
            return R.error("当前还存在未完成下发任务");
        }
        // An empty upload is rejected before any parsing.
        if (file.isEmpty()) {
            return R.error("文件为空！");
        }
        List<MTPortConfigEntity> excelList;
        // The stream is closed by try-with-resources as soon as parsing ends, even if parsing
        // throws.
        try (InputStream in = file.getInputStream()) {
            excelList = ExcelImportUtil.importExcel(in, MTPortConfigEntity.class, new ImportParams());
        }

        List<MTPortConfigEntity> saveData = new ArrayList<>();

        StringBuffer errMsg = new StringBuffer();
        for (int i = 0; i < excelList.size(); i++) {
            MTPortConfigEntity info = excelList.get(i);

            // Two count queries per row check the port code and the slot id separately against
            // rows already stored in the table.
            Integer count = service.lambdaQuery().eq(MTPortConfigEntity::getPortCode, info.getPortCode()).count();
            Integer slots = service.lambdaQuery().eq(MTPortConfigEntity::getSlotId, info.getSlotId()).count();

            // Rows of this file already taken count as well.
            boolean repeated = saveData.stream().anyMatch(saved -> Objects.equals(saved.getPortCode(), info.getPortCode())
                    || Objects.equals(saved.getSlotId(), info.getSlotId()));
            // Example: rows 1 (port P1, slot S1) and 2 (port P1, slot S2) with neither stored: row
            // 1 is kept, while row 2 matches row 1's port in saveData and is rejected.
            if (count == 0 && slots == 0 && !repeated) {
                info.setModifier(getUser().getUsername());
                info.setRecordDate(TimeUtil.getDateNow());
                saveData.add(info);
            } else {
                // i + 1 turns the zero-based index into a one-based row number; the message shows
                // the port code even when only the slot id clashed.
                errMsg.append("第" + (i + 1) + "行" + info.getPortCode() + "重复！");
            }
        }

        // Accepted rows are saved together after the loop, so the duplicate checks above see
        // earlier file rows only through saveData, not through the table.
        service.saveBatch(saveData);

        // For example, 5 parsed rows with 2 clashes give a summary of 5 imported and 3 succeeded,
        // followed by the two per-row error messages.
        StringBuffer returnMsg = new StringBuffer("本次导入" + excelList.size() + "条数据," +
                "成功" + saveData.size() + "条。");
        returnMsg.append(errMsg);

        // Unlike the other endpoints, the import is logged even when no row was saved.
        MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
        operationEntity.setModifier(getUser().getUsername());
        operationEntity.setOperation("导入道口配置: 导入" + excelList.size() + "条数据," +
                "成功" + saveData.size() + "条.");
        operationEntity.setRecordDate(TimeUtil.getDateNow());
        mtRecordOperationService.save(operationEntity);
        return R.ok(returnMsg);
    }

    // Both services come in through this constructor; the table service used above comes from the
    // parent controller.
    public MTPortConfigController(final MTRecordOperationServiceImpl mtRecordOperationService, final MTPickTaskAllServiceImpl mtPickTaskAllService) {
        this.mtRecordOperationService = mtRecordOperationService;
        this.mtPickTaskAllService = mtPickTaskAllService;
    }
}
