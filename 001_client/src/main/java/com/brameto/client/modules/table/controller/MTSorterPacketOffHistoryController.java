/*
 * Exposes the packet-off history table through the inherited table endpoints and adds one export.
 * The export turns a JSON query, sent as a request parameter, into an .xlsx download. The query
 * must carry a recordDate condition, and all matched rows are loaded through getAllData before the
 * workbook is built and streamed back.
 */
package com.brameto.client.modules.table.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.client.modules.table.beans.mtEntity.MTSorterPacketOffHistoryEntity;
import com.brameto.client.modules.table.util.ExcelWriteUtil;
import com.brameto.common.auth.annotation.Permission;
import com.brameto.common.core.exception.RRException;
import com.brameto.common.core.utils.JsonUtil;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.bean.rp.TableQueryRp;
import com.brameto.common.table.controller.TableController;

import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Validated
@RequestMapping(value = "/packet/off/history")
public class MTSorterPacketOffHistoryController extends TableController<MTSorterPacketOffHistoryEntity> {
	@Permission("导出数据")
	@ApiOperation(value = "导出数据", notes = "导出数据")
	@GetMapping("export")
	public void export(@RequestParam("0") String params, HttpServletResponse response) throws IOException {
		Gson gson = JsonUtil.getGson();
		TableQueryRp rp = gson.fromJson(params, new TypeToken<TableQueryRp>() {
		}.getType());
		if (rp == null) {
			throw new RRException("请求参数异常");
		}
		Map<String, ParamDTO> maps = rp.getMaps();
		// Only the presence of the recordDate key is checked here, not the range it holds.
		if (maps == null || !maps.containsKey("recordDate")) {
			throw new RRException("请指定导出时间段");
		}
		List<MTSorterPacketOffHistoryEntity> export = service.getAllData(maps);
		// More than 1,000,000 rows is refused, while exactly 1,000,000 still exports. The rows are
		// already in memory when this check runs.
		if (export.size() > 1000000) {
			throw new RRException("导出数据过大,数据限制100W以内");
		}

		ExportParams exportParams = new ExportParams();
		// XSSF produces the .xlsx format, which holds up to 1,048,576 rows per sheet against
		// 65,536 for .xls.
		exportParams.setType(ExcelType.XSSF);

		Workbook workbook = ExcelExportUtil.exportExcel(exportParams, MTSorterPacketOffHistoryEntity.class, export);
		if (workbook == null) {
			return;
		}
		response.reset();
		response.setHeader("Access-Control-Allow-Credentials", "true");
		response.setHeader("Access-Control-Allow-Methods", "POST, GET, PATCH, DELETE, PUT");
		response.setHeader("Access-Control-Max-Age", "3600");
		response.setHeader("Access-Control-Allow-Headers", "Origin, X-Requested-With, Content-Type, Accept, Authorization");
		response.setContentType("application/vnd.ms-excel;charset=UTF-8");
		response.setContentType("application/vnd.ms-excel;charset=utf-8");
		// The file name's UTF-8 bytes are re-read as ISO-8859-1, so the header carries them one
		// character per byte.
		response.setHeader("Content-Disposition", "attachment;filename=" + new String("落格历史数据.xlsx".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
		ExcelWriteUtil.responseWrite(response, workbook);
	}
}
