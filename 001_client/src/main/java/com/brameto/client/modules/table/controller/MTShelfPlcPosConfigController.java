/*
 * Serves the 工位配置 table of MTShelfPlcPosConfigEntity rows over REST. It reuses the inherited table
 * endpoints and wraps each write in the same sequence. First it refuses while the pick task
 * service returns a non-empty list of unfinished tasks. It then stamps the current user and time
 * onto added or changed rows and runs the write through the inherited service. When the write
 * reports a change, it calls updateShelfGroupFlag and saves an operation log entry; import does
 * these two steps regardless. Clearing, Excel import and Excel export are added as extra
 * endpoints.
 */
package com.brameto.client.modules.table.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskAllEntity;
import com.brameto.client.modules.table.beans.mtEntity.MTRecordOperationEntity;
import com.brameto.client.modules.table.beans.mtEntity.MTShelfPlcPosConfigEntity;
import com.brameto.client.modules.table.service.MTPickTaskAllServiceImpl;
import com.brameto.client.modules.table.service.MTRecordOperationServiceImpl;
import com.brameto.client.modules.table.service.MTUpdateConfigServiceImpl;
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

@Api(tags = "工位配置")
@RestController
@Validated
@RequestMapping(value = "/shelfPlcPos/config")
public class MTShelfPlcPosConfigController extends TableController<MTShelfPlcPosConfigEntity> {
	//配置更新服务
	private MTUpdateConfigServiceImpl mtUpdateConfigService;
	//拣选任务服务
	private MTPickTaskAllServiceImpl mtPickTaskAllService;

	//操作日志
	private MTRecordOperationServiceImpl mtRecordOperationService;

	/**
	 * Updates one row by the id in the request. A non-empty undone-task list ends the call with an
	 * error before anything is written, while a null or empty list lets it through. The service's
	 * row count is returned as is, so 0 means no row matched and neither the flag update nor the
	 * log entry happens.
	 */
	@Override
	public R updateById(@RequestBody @Validated TableUpdateRp rp) {
		List<MTPickTaskAllEntity> list = mtPickTaskAllService.selectTaskAllUndoneCounts();
		if (list != null && list.size() > 0){
			return R.error("当前还存在未完成下发任务");
		}
		Map<String, Object> map = rp.getMaps();
		// The user name and current time go into the request's field map before the update, so
		// they are written alongside the client's own fields.
		map.put("modifier", getUser().getUsername());
		map.put("recordDate", TimeUtil.getDateNow());
		int row = service.updateDataById(rp.getMaps());
		if (row > 0) {
			// Runs only after a real change and before the log entry, so every modification that
			// reaches the table is followed by the flag refresh.
			mtUpdateConfigService.updateShelfGroupFlag();
			MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
			operationEntity.setModifier(getUser().getUsername());
			operationEntity.setOperation("更改工位配置");
			operationEntity.setRecordDate(TimeUtil.getDateNow());
			mtRecordOperationService.save(operationEntity);
		}
		return R.ok(row);
	}

	/**
	 * Same guard and stamping as updateById, but the rows are chosen by the request's condition
	 * params instead of an id. One call may change several rows: row counts them all, yet only one
	 * log entry is saved.
	 */
	@Override
	public R update(@RequestBody @Validated TableUpdateRp rp) {
		List<MTPickTaskAllEntity> list = mtPickTaskAllService.selectTaskAllUndoneCounts();
		if (list != null && list.size() > 0){
			return R.error("当前还存在未完成下发任务");
		}
		Map<String, Object> map = rp.getMaps();
		map.put("modifier", getUser().getUsername());
		map.put("recordDate", TimeUtil.getDateNow());
		int row = service.updateDataByCondition(rp.getMaps(), rp.getParams());
		if (row > 0) {
			mtUpdateConfigService.updateShelfGroupFlag();
			MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
			operationEntity.setModifier(getUser().getUsername());
			operationEntity.setOperation("更改工位配置");
			operationEntity.setRecordDate(TimeUtil.getDateNow());
			mtRecordOperationService.save(operationEntity);
		}
		return R.ok(row);
	}

	/**
	 * Deletes by id under the unfinished-task guard. No modifier or date is stamped onto the row
	 * because it is removed, but the log entry still records the user.
	 */
	@Override
	public R deleteById(@RequestBody @Validated TableDeleteIdRp rp) {
		List<MTPickTaskAllEntity> list = mtPickTaskAllService.selectTaskAllUndoneCounts();
		if (list != null && list.size() > 0){
			return R.error("当前还存在未完成下发任务");
		}
		int row = service.deleteDataInfoById(rp.getId());
		if (row > 0) {
			mtUpdateConfigService.updateShelfGroupFlag();
			MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
			operationEntity.setModifier(getUser().getUsername());
			operationEntity.setOperation("删除工位配置");
			operationEntity.setRecordDate(TimeUtil.getDateNow());
			mtRecordOperationService.save(operationEntity);
		}
		return R.ok(row);
	}

	/**
	 * Deletes every row matching the request's condition map, under the same unfinished-task
	 * guard.
	 */
	@Override
	public R delete(@RequestBody @Validated TableDeleteRp rp) {
		List<MTPickTaskAllEntity> list = mtPickTaskAllService.selectTaskAllUndoneCounts();
		if (list != null && list.size() > 0){
			return R.error("当前还存在未完成下发任务");
		}
		Map<String, ParamDTO> params = rp.getMaps();
		// A null or empty condition map is refused here, so deleteDataInfoByCondition is only
		// reached with at least one condition.
		if (params == null || params.size() < 1) {
			return R.error("删除条件不能为空");
		}
		int row = service.deleteDataInfoByCondition(rp.getMaps());
		if (row > 0) {
			mtUpdateConfigService.updateShelfGroupFlag();
			MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
			operationEntity.setModifier(getUser().getUsername());
			operationEntity.setOperation("删除工位配置");
			operationEntity.setRecordDate(TimeUtil.getDateNow());
			mtRecordOperationService.save(operationEntity);
		}
		return R.ok(row);
	}

	/**
	 * Inserts one row built from the stamped field map and returns the inserted row count.
	 */
	@Override
	public R add(@RequestBody @Validated TableAddRp rp) {
		List<MTPickTaskAllEntity> list = mtPickTaskAllService.selectTaskAllUndoneCounts();
		if (list != null && list.size() > 0){
			return R.error("当前还存在未完成下发任务");
		}
		Map<String, Object> map = rp.getMaps();
		map.put("modifier", getUser().getUsername());
		map.put("recordDate", TimeUtil.getDateNow());
		int row = service.addNewDataInfo(rp.getMaps());
		if (row > 0) {
			mtUpdateConfigService.updateShelfGroupFlag();
			MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
			operationEntity.setModifier(getUser().getUsername());
			operationEntity.setOperation("新增工位配置");
			operationEntity.setRecordDate(TimeUtil.getDateNow());
			mtRecordOperationService.save(operationEntity);
		}
		return R.ok(row);
	}

	/**
	 * Like add, but the insert goes through addIgnoreDataInfo with null as the second argument. If
	 * that call reports 0 rows, neither the flag update nor the log entry runs.
	 */
	@Override
	public R addIgnore(@RequestBody @Validated TableAddRp rp) {
		List<MTPickTaskAllEntity> list = mtPickTaskAllService.selectTaskAllUndoneCounts();
		if (list != null && list.size() > 0){
			return R.error("当前还存在未完成下发任务");
		}
		Map<String, Object> map = rp.getMaps();
		map.put("modifier", getUser().getUsername());
		map.put("recordDate", TimeUtil.getDateNow());
		int row = service.addIgnoreDataInfo(rp.getMaps(), null);
		if (row > 0) {
			mtUpdateConfigService.updateShelfGroupFlag();
			MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
			operationEntity.setModifier(getUser().getUsername());
			operationEntity.setOperation("新增工位配置");
			operationEntity.setRecordDate(TimeUtil.getDateNow());
			mtRecordOperationService.save(operationEntity);
		}
		return R.ok(row);
	}

	/**
	 * Stamps every submitted map with the user and the current time, then hands the whole list to
	 * batchAddData. That call answers with a boolean rather than a count, so the response body is
	 * true or false.
	 */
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
			mtUpdateConfigService.updateShelfGroupFlag();
			MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
			operationEntity.setModifier(getUser().getUsername());
			// The logged number is the size of the submitted list. For example, 5 maps log
			// 批量新增工位配置: 新增5条数据.
			operationEntity.setOperation("批量新增工位配置: 新增" + list.size() + "条数据.");
			operationEntity.setRecordDate(TimeUtil.getDateNow());
			mtRecordOperationService.save(operationEntity);
		}

		return R.ok(row);
	}

	@SystemLog(value = "清空数据")
	@Permission(value = "清空数据")
	@ApiOperation(value = "清空数据", notes = "清空数据")
	@Transactional
	@PostMapping("truncation")
	public R truncation(@RequestBody @Validated TableClearRp rp) {
		List<MTPickTaskAllEntity> undoneTasks = mtPickTaskAllService.selectTaskAllUndoneCounts();
		if (undoneTasks != null && undoneTasks.size() > 0) {
			return R.error("当前还存在未完成下发任务");
		}
		// No condition wrapper is passed, so the removal is not narrowed to any subset of rows.
		boolean row = service.remove(null);
		if (row) {
			mtUpdateConfigService.updateShelfGroupFlag();
			MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
			operationEntity.setModifier(getUser().getUsername());
			operationEntity.setOperation("清空工位配置");
			operationEntity.setRecordDate(TimeUtil.getDateNow());
			mtRecordOperationService.save(operationEntity);
		}

		return R.ok(row);
	}

	/**
	 * Writes every row of the table, unfiltered, into an .xls workbook and sends it as the
	 * response. The workbook is built from the entity's Excel annotations, and a null workbook
	 * ends the call without writing anything.
	 */
	@Permission(value = "导出数据")
	@ApiOperation(value = "导出数据", notes = "导出数据")
	@GetMapping("export")
	public void export(HttpServletResponse response) throws IOException {
		List<MTShelfPlcPosConfigEntity> export = service.list();
		Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams(), MTShelfPlcPosConfigEntity.class, export);
		if (workbook == null) {
			return;
		}
		// reset() discards headers and buffered output set earlier, so it has to come before the
		// headers below.
		response.reset();
		response.setHeader("Access-Control-Allow-Origin", "*");
		response.setHeader("Access-Control-Allow-Credentials", "true");
		response.setHeader("Access-Control-Allow-Methods", "POST, GET, PATCH, DELETE, PUT");
		response.setHeader("Access-Control-Max-Age", "3600");
		response.setHeader("Access-Control-Allow-Headers", "Origin, X-Requested-With, Content-Type, Accept, Authorization");
		response.setContentType("application/vnd.ms-excel;charset=UTF-8");
		response.setContentType("application/vnd.ms-excel;charset=utf-8");
		// The UTF-8 bytes of the file name are re-read as ISO-8859-1. The header then carries
		// those raw bytes, one character per byte.
		response.setHeader("Content-Disposition", "attachment;filename=" + new String("工位配置.xls".getBytes(StandardCharsets.UTF_8), "iso-8859-1"));
		ExcelWriteUtil.responseWrite(response, workbook);
	}

	/**
	 * Imports rows from an uploaded Excel sheet. It keeps only rows whose shelf group code is new
	 * both to the table and to the rows already kept from this file, saves them in one batch, and
	 * answers with a summary text.
	 */
	@Permission(value = "导入数据")
	@ApiOperation(value = "导入数据", notes = "导入数据")
	@PostMapping({"importFile"})
	public R importFile(@RequestParam("file") MultipartFile file) throws Exception {

		List<MTPickTaskAllEntity> undoneTasks = mtPickTaskAllService.selectTaskAllUndoneCounts();
		if (undoneTasks != null && undoneTasks.size() > 0) {
			return R.error("当前还存在未完成下发任务");
		}

		if (file.isEmpty()) {
			return R.error("文件为空！");
		}
		List<MTShelfPlcPosConfigEntity> excelList;
		try (InputStream in = file.getInputStream()) {
			// Default ImportParams are used. Try-with-resources closes the upload stream as soon
			// as the sheet is parsed, before any database work.
			excelList = ExcelImportUtil.importExcel(in, MTShelfPlcPosConfigEntity.class, new ImportParams());
		}
		List<MTShelfPlcPosConfigEntity> saveData = new ArrayList<>();
		StringBuffer errMsg = new StringBuffer();
		// Each row costs one count query against the table. Example: rows A, B, A, where B already
		// exists. Row 1 (A) is kept, row 2 (B) fails the count check, and row 3 (A) fails the
		// in-file check. One row is saved and errMsg reads 第2行B重复！第3行A重复！, with 1-based row
		// numbers.
		for (int i = 0; i < excelList.size(); i++) {
			MTShelfPlcPosConfigEntity info = excelList.get(i);
			// 重复验证处理
			Integer groupCount = service.lambdaQuery()
					.eq(MTShelfPlcPosConfigEntity::getShelfGroupCode,
							info.getShelfGroupCode())
					.count();
			// Rows of this file already taken count as well.
			boolean repeated = saveData.stream().anyMatch(saved -> Objects.equals(saved.getShelfGroupCode(), info.getShelfGroupCode()));
			if (groupCount == 0 && !repeated) {
				info.setModifier(getUser().getUsername());
				info.setRecordDate(TimeUtil.getDateNow());
				saveData.add(info);
			} else {
				errMsg.append("第" + (i + 1) + "行" + info.getShelfGroupCode() + "重复！");
			}

		}
		// saveBatch is called even when saveData is empty. Unlike the other write handlers, the
		// flag update and the log entry below also run without checking a result.
		service.saveBatch(saveData);
		// The summary gives the number of parsed rows and the number kept, followed by every
		// duplicate message.
		StringBuffer returnMsg = new StringBuffer("本次导入" + excelList.size() + "条数据,成功" + saveData.size() + "条。");
		returnMsg.append(errMsg);
		mtUpdateConfigService.updateShelfGroupFlag();
		MTRecordOperationEntity operationEntity = new MTRecordOperationEntity();
		operationEntity.setModifier(getUser().getUsername());
		operationEntity.setOperation("导入工位配置: 导入" + excelList.size() + "条数据,成功" + saveData.size() + "条.");
		operationEntity.setRecordDate(TimeUtil.getDateNow());
		mtRecordOperationService.save(operationEntity);
		return R.ok(returnMsg);
	}


	/**
	 * Spring supplies the three services through this single constructor. The handlers call them
	 * without null checks.
	 */
	public MTShelfPlcPosConfigController(final MTUpdateConfigServiceImpl mtUpdateConfigService, final MTPickTaskAllServiceImpl mtPickTaskAllService, final MTRecordOperationServiceImpl mtRecordOperationService) {
		this.mtUpdateConfigService = mtUpdateConfigService;
		this.mtPickTaskAllService = mtPickTaskAllService;
		this.mtRecordOperationService = mtRecordOperationService;
	}
}
