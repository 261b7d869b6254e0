/*
 * Drives the client table, config, import, export and report endpoints end to end through MockMvc
 * as the admin, and checks the results with direct JDBC reads and writes. Before each test it logs
 * in again and deletes pick tasks whose status is below 6, because config writes are refused while
 * any such task exists. table posts a JSON body for the admin and returns the parsed reply, whose
 * data or message the tests read. Tests use random codes or dates outside the existing data and
 * clear or reset what they write, so they can share one database.
 */
package com.brameto.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.brameto.client.modules.table.beans.mtEntity.MTPortConfigEntity;
import com.brameto.client.modules.table.beans.mtEntity.MTShelfPlcPosConfigEntity;
import com.brameto.common.table.controller.TableController;
import com.brameto.wcs.LineContextTest;
import com.brameto.wcs.wcs.business.config.BasicConfigManger;
import com.brameto.wcs.wcs.business.task.SyncBasicConfigTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The client tables and reports through the program, as the admin.
 */
class ClientJobsTest extends LineContextTest {

    /**
     * Seeds and inspects the tables beneath the endpoints, bypassing the controllers.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Used to find every controller bean with a class-level RequestMapping.
     */
    @Autowired
    private ApplicationContext context;

    /**
     * Login result, refreshed before every test.
     */
    private String admin;

    @BeforeEach
    void loginAdmin() throws Exception {
        admin = login("admin", "admin123");
        // Unfinished tasks would refuse the config writes.
        jdbc.update("DELETE FROM tt_pick_task_all WHERE taskStatus < 6");
    }

    private JSONObject table(String path, String body) throws Exception {
        return call(as(admin, post(path)), body);
    }

    /**
     * eq("portCode", "P1") gives {"maps":{"portCode":{"type":0,"value":"P1"}}}; the value is
     * JSON-serialized, so a string is quoted and a number is not.
     */
    private static String eq(String column, Object value) {
        return "{\"maps\":{\"" + column + "\":{\"type\":0,\"value\":" + JSONObject.toJSONString(value) + "}}}";
    }

    @Test
    void eachTableControllerServesItsTable() throws Exception {
        Map<String, Object> controllers = context.getBeansWithAnnotation(RequestMapping.class);
        int served = 0;
        for (Object controller : controllers.values()) {
            // The target class sees through proxies, so its annotation and generic superclass
            // belong to the real controller.
            Class<?> type = org.springframework.aop.support.AopUtils.getTargetClass(controller);
            if (!TableController.class.isAssignableFrom(type) || !type.getName().startsWith("com.brameto.client")) {
                continue;
            }
            String path = type.getAnnotation(RequestMapping.class).value()[0] + "/";
            // Reads the entity as the first type argument of the direct superclass, so each served
            // controller must extend TableController directly.
            Class<?> entity = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
            // New values are keyed by property, conditions by column.
            Map<String, Object> row = new LinkedHashMap<>();
            TableFieldInfo key = null;
            // Every String field gets "v" plus eight random characters and every Integer or Long
            // field gets 7; fields of other types are left out. The first String field is the key.
            for (TableFieldInfo field : TableInfoHelper.getTableInfo(entity).getFieldList()) {
                if (field.getPropertyType() == String.class) {
                    row.put(field.getProperty(), "v" + UUID.randomUUID().toString().substring(0, 8));
                    key = key == null ? field : key;
                } else if (field.getPropertyType() == Integer.class || field.getPropertyType() == Long.class) {
                    row.put(field.getProperty(), 7);
                }
            }
            // Each served entity needs at least one String field, since the key is read here.
            String column = key.getColumn();
            assertEquals(1, table(path + "add", JSONObject.toJSONString(Map.of("maps", row))).getIntValue("data"), path);
            // The random key value makes the new row the only match, so count and page find
            // exactly it.
            assertEquals(1, table(path + "count", eq(column, row.get(key.getProperty()))).getIntValue("data"), path);
            JSONObject page = table(path + "page", eq(column, row.get(key.getProperty()))).getJSONObject("data");
            String id = page.getJSONArray("records").getJSONObject(0).getString("id");
            // The key is changed to "changed" plus the id, so the next count proves the update
            // reached that row.
            assertEquals(1, table(path + "update_by_id", "{\"maps\":{\"id\":\"" + id + "\",\"" + key.getProperty() + "\":\"changed" + id + "\"}}").getIntValue("data"), path);
            assertEquals(1, table(path + "count", eq(column, "changed" + id)).getIntValue("data"), path);
            assertEquals(1, table(path + "delete_by_id", "{\"id\":\"" + id + "\"}").getIntValue("data"), path);
            assertEquals(0, table(path + "count", eq(column, "changed" + id)).getIntValue("data"), path);
            served++;
        }
        // The count of served client table controllers is fixed at 20, so adding or removing one
        // changes this assertion.
        assertEquals(20, served);
    }

    @Test
    void conditionsChooseTheRows() throws Exception {
        String path = "/scanned/container/";
        // Truncation first, so the counts below see only these four rows.
        table(path + "truncation", "{}");
        assertTrue(table(path + "batch_add", "{\"list\":["
                + "{\"containerNo\":\"C1\",\"scannerCode\":\"S1\",\"recordDate\":\"2026-01-01 10:00:00\"},"
                + "{\"containerNo\":\"C2\",\"scannerCode\":\"S2\",\"recordDate\":\"2026-01-02 10:00:00\"},"
                + "{\"containerNo\":\"C3\",\"scannerCode\":\"S3\",\"recordDate\":\"2026-01-03 10:00:00\"}]}").getBooleanValue("data"));
        assertEquals(1, table(path + "add_ignore", "{\"maps\":{\"containerNo\":\"C4\",\"scannerCode\":\"S4\"}}").getIntValue("data"));
        assertEquals(4, table(path + "all", "{}").getJSONArray("data").size());

        // Type 2 is [begin, end), type 1 a list, type 0 with commas a list too.
        JSONArray range = table(path + "all", "{\"maps\":{\"recordDate\":{\"type\":2,\"value\":"
                + "{\"beginDate\":\"2026-01-02 00:00:00\",\"endDate\":\"2026-01-03 10:00:00\"}}}}").getJSONArray("data");
        // Type 2 includes beginDate and excludes endDate. The third row's time equals endDate and
        // the first falls before beginDate, which leaves C2 alone.
        assertEquals(List.of("C2"), range.stream().map(r -> ((JSONObject) r).getString("containerNo")).toList());
        // Type 1 takes a JSON list: S1 and S3 match C1 and C3.
        assertEquals(2, table(path + "count", "{\"maps\":{\"scannerCode\":{\"type\":1,\"value\":[\"S1\",\"S3\"]}}}").getIntValue("data"));
        // A comma-separated type 0 value acts as a list: S1, S2 and S4 match three rows.
        assertEquals(3, table(path + "count", "{\"maps\":{\"scannerCode\":{\"type\":0,\"value\":\"S1,S2,S4\"}}}").getIntValue("data"));

        // In update, maps holds the new values and params the conditions, so only C1 gets scanner
        // S9.
        assertEquals(1, table(path + "update", "{\"maps\":{\"scannerCode\":\"S9\"},\"params\":{\"containerNo\":{\"type\":0,\"value\":\"C1\"}}}").getIntValue("data"));
        assertEquals("删除条件不能为空", table(path + "delete", "{\"maps\":{}}").getString("message"));
        // A condition whose value is empty counts as no condition, so the delete is refused like
        // the empty map above.
        assertEquals("删除条件不能为空", table(path + "delete", "{\"maps\":{\"scannerCode\":{\"type\":0,\"value\":\"\"}}}").getString("message"));
        // S9 is now C1 and S2 is C2, so two rows go and C3 and C4 remain.
        assertEquals(2, table(path + "delete", "{\"maps\":{\"scannerCode\":{\"type\":1,\"value\":[\"S9\",\"S2\"]}}}").getIntValue("data"));
        assertEquals(2, table(path + "count", "{}").getIntValue("data"));
        table(path + "truncation", "{}");
        assertEquals(0, table(path + "count", "{}").getIntValue("data"));
    }

    @Test
    void configWritesWaitForUnfinishedTasksAndAreRecorded() throws Exception {
        for (String path : List.of("/port/config/", "/shelfPlcPos/config/")) {
            String column = path.startsWith("/port") ? "portCode" : "shelfGroupCode";
            String value = "g" + UUID.randomUUID().toString().substring(0, 8);
            // A task with status 5 counts as unfinished, so the add below is refused.
            jdbc.update("INSERT INTO tt_pick_task_all (taskNo, taskStatus) VALUES ('T-open', 5)");
            assertEquals("当前还存在未完成下发任务", table(path + "add", "{\"maps\":{\"" + column + "\":\"" + value + "\"}}").getString("message"));
            // Status 6 finishes the task, which lets the same add through.
            jdbc.update("UPDATE tt_pick_task_all SET taskStatus = 6 WHERE taskNo = 'T-open'");

            // Count taken before the add, so exactly one new operation record is expected.
            int records = jdbc.queryForObject("SELECT COUNT(*) FROM tt_record_operation", Integer.class);
            assertEquals(1, table(path + "add", "{\"maps\":{\"" + column + "\":\"" + value + "\"}}").getIntValue("data"));
            JSONObject row = table(path + "all", eq(column, value)).getJSONArray("data").getJSONObject(0);
            assertEquals("admin", row.getString("modifier"));
            // recordDate comes back formatted as year-month-day hours:minutes:seconds.
            assertTrue(row.getString("recordDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertEquals(records + 1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM tt_record_operation", Integer.class));
        }
    }

    @Test
    void basicConfigPageReachesTheLine(@Autowired SyncBasicConfigTask task, @Autowired BasicConfigManger manager) throws Exception {
        String id = jdbc.queryForObject("SELECT id FROM wcs_config_basic WHERE basicKey = 'modbus_random_param'", String.class);
        try {
            table("/basic/config/update_by_id", "{\"maps\":{\"id\":\"" + id + "\",\"basicValue\":\"42\"}}");
            // The sync task copies the table value into BasicConfigManger, so 42 shows up only
            // after it runs.
            task.doHandle();
            assertEquals("42", manager.getRandom_param());
            assertEquals("admin", jdbc.queryForObject("SELECT modifier FROM wcs_config_basic WHERE id = ?", String.class, id));
        } finally {
            // The finally block writes 0 back and syncs again, whether or not the assertions
            // passed.
            jdbc.update("UPDATE wcs_config_basic SET basicValue = '0' WHERE id = ?", id);
            task.doHandle();
        }
    }

    private static byte[] xls(Class<?> type, List<?> rows) throws Exception {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // easypoi builds the sheet from the entity's export annotations; the bytes come back as an
        // uploadable file.
        try (Workbook book = ExcelExportUtil.exportExcel(new ExportParams(), type, new ArrayList<>(rows))) {
            book.write(file);
        }
        return file.toByteArray();
    }

    private JSONObject importFile(String path, byte[] file) throws Exception {
        // The multipart part must be named "file".
        return call(as(admin, multipart(path).file(new MockMultipartFile("file", "rows.xls", "application/vnd.ms-excel", file))), null);
    }

    @Test
    void exportsNeedALoginAndImportsReportDuplicates() throws Exception {
        String port = "P" + UUID.randomUUID().toString().substring(0, 6);
        table("/port/config/add", "{\"maps\":{\"portCode\":\"" + port + "\",\"slotId\":\"" + port + "\"}}");
        // Without a login the export answers 401; the same path with the admin login is checked
        // next.
        assertEquals(401, mvc.perform(get("/port/config/export")).andReturn().getResponse().getStatus());
        MockHttpServletResponse export = mvc.perform(as(admin, get("/port/config/export"))).andReturn().getResponse();
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(export.getContentAsByteArray()))) {
            // The last row index is at least 1: a header row plus the port added above.
            assertTrue(book.getSheetAt(0).getLastRowNum() >= 1);
        }
        assertEquals(401, mvc.perform(get("/shelfPlcPos/config/export")).andReturn().getResponse().getStatus());
        assertEquals(200, mvc.perform(as(admin, get("/shelfPlcPos/config/export"))).andReturn().getResponse().getStatus());

        String dates = "{\"maps\":{\"recordDate\":{\"type\":2,\"value\":{\"beginDate\":\"2026-01-01\"}}}}";
        // The history export reads its conditions from a query parameter named "0"; here only
        // beginDate is given.
        assertEquals(401, mvc.perform(get("/packet/off/history/export").param("0", dates)).andReturn().getResponse().getStatus());
        // An empty condition map is refused with a message instead of a file.
        assertEquals("请指定导出时间段", call(as(admin, get("/packet/off/history/export")).param("0", "{\"maps\":{}}"), null).getString("message"));
        MockHttpServletResponse history = mvc.perform(as(admin, get("/packet/off/history/export")).param("0", dates)).andReturn().getResponse();
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(history.getContentAsByteArray()))) {
            assertEquals(1, book.getNumberOfSheets());
        }
        // The filename is sent as its UTF-8 bytes read as ISO-8859-1.
        assertEquals("attachment;filename=" + new String("落格历史数据.xlsx".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1),
                history.getHeader("Content-Disposition"));

        // One row repeats the port added above, one is new, and the third repeats the new one.
        MTPortConfigEntity repeated = new MTPortConfigEntity();
        repeated.setPortCode(port);
        repeated.setSlotId(port + "x");
        MTPortConfigEntity fresh = new MTPortConfigEntity();
        fresh.setPortCode(port + "n");
        fresh.setSlotId(port + "n");
        // Three rows, one saved. Row 1 repeats a code already in the table, and row 3 repeats row
        // 2 from the same file, so duplicates are checked both against the table and within the
        // file.
        assertEquals("本次导入3条数据,成功1条。第1行" + port + "重复！第3行" + port + "n重复！",
                importFile("/port/config/importFile", xls(MTPortConfigEntity.class, List.of(repeated, fresh, fresh))).getString("data"));
        // Exactly one row with the new code exists, so the repeated third row was not inserted.
        assertEquals(1, table("/port/config/count", eq("portCode", port + "n")).getIntValue("data"));

        MTShelfPlcPosConfigEntity shelf = new MTShelfPlcPosConfigEntity();
        shelf.setShelfGroupCode(port);
        // The shelf table is separate, so reusing the port string as a shelf code conflicts only
        // with the second identical row.
        assertEquals("本次导入2条数据,成功1条。第2行" + port + "重复！",
                importFile("/shelfPlcPos/config/importFile", xls(MTShelfPlcPosConfigEntity.class, List.of(shelf, shelf))).getString("data"));
        assertEquals(1, table("/shelfPlcPos/config/count", eq("shelfGroupCode", port)).getIntValue("data"));
    }

    @Test
    void reportsCountTheChosenRecords() throws Exception {
        jdbc.update("DELETE FROM tt_sorter_packet_off_history WHERE recordDate >= '2030-01-01'");
        // Three rows fall inside the queried window: two with code 11 and one with code 12. The
        // fourth lies before beginDate and is excluded.
        jdbc.update("INSERT INTO tt_sorter_packet_off_history (serverErrorCode, recordDate) VALUES "
                + "(11, '2030-01-01 08:00:00'), (11, '2030-01-01 09:00:00'), (12, '2030-01-02 08:00:00'), (11, '2029-12-31 08:00:00')");
        jdbc.update("DELETE FROM tt_trash_type WHERE exceptionCode IN ('11', '12')");
        // Only code 11 gets a description, so the join is checked on the first record.
        jdbc.update("INSERT INTO tt_trash_type (exceptionCode, exceptionDesc) VALUES ('11', 'full slot')");
        JSONArray errors = table("/form/error/count", "{\"maps\":{\"recordDate\":{\"type\":2,\"value\":{\"beginDate\":\"2030-01-01\"}}}}")
                .getJSONObject("data").getJSONArray("records");
        assertEquals(2, errors.size());
        assertEquals(11, errors.getJSONObject(0).getIntValue("serverErrorCode"));
        assertEquals(2, errors.getJSONObject(0).getIntValue("subCount"));
        // Code 11 has 2 of the 3 rows in the window: 2/3 gives 66.67 and 1/3 gives 33.33, rounded
        // to two places.
        assertEquals(66.67, errors.getJSONObject(0).getDoubleValue("percent"));
        assertEquals("full slot", errors.getJSONObject(0).getString("exceptionDesc"));
        assertEquals(33.33, errors.getJSONObject(1).getDoubleValue("percent"));

        jdbc.update("DELETE FROM tt_scan_container_record WHERE recordDate >= '2030-01-01'");
        // Grouped by day and scanner, the rows form three records. Scanner S1 on the first day has
        // C1, NoRead and an empty code, and both NoRead and the empty code count as no-reads.
        jdbc.update("INSERT INTO tt_scan_container_record (containerNo, scannerCode, recordDate) VALUES "
                + "('C1', 'S1', '2030-01-01 08:00:00'), ('NoRead', 'S1', '2030-01-01 09:00:00'), ('', 'S1', '2030-01-01 10:00:00'),"
                + "('C2', 'S2', '2030-01-01 08:00:00'), ('C3', 'S1', '2030-01-02 08:00:00')");
        JSONArray reads = table("/form/read/count", "{\"maps\":{\"recordDate\":{\"type\":2,\"value\":{\"beginDate\":\"2030-01-01\"}}}}")
                .getJSONObject("data").getJSONArray("records");
        assertEquals(3, reads.size());
        JSONObject first = reads.getJSONObject(0);
        assertEquals("2030-01-01", first.getString("recordDate"));
        assertEquals("S1", first.getString("scannerCode"));
        assertEquals(3, first.getIntValue("count"));
        assertEquals(1, first.getIntValue("readNum"));
        assertEquals(2, first.getIntValue("noreadNum"));
        // One read out of three gives 33.33%. The third record, S1 on the second day, read its
        // only container, so it shows 100.00%.
        assertEquals("33.33%", first.getString("readRatio"));
        assertEquals("100.00%", reads.getJSONObject(2).getString("readRatio"));
    }

    @Test
    void reportMenusAppearInTheNavigation() throws Exception {
        JSONArray menus = table("/sys/menu/nav", null).getJSONObject("data").getJSONArray("menuList");
        List<Long> ids = menus.stream().map(m -> ((JSONObject) m).getLongValue("menuId")).toList();
        // Menus 1, 201 and 202 must appear in the admin's navigation; the message shows the ids
        // actually returned.
        assertTrue(ids.containsAll(List.of(1L, 201L, 202L)), ids.toString());
    }
}
