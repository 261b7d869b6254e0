/*
 * Checks the system rules from outside, through HTTP calls made by the shared base test. The tests
 * cover role permissions, the operation log, database choice by the Source header, and how an
 * unexpected error is reported. Each test that calls the API logs in first and passes the token
 * with as(). Data created over HTTP is checked either in the response body's code field or by
 * querying the tables directly through the autowired JdbcTemplate. The Source test also writes to
 * the second database, and resets the thread's choice afterwards so later queries go to the
 * default one.
 */
package com.brameto.wcs.sys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson2.JSONObject;
import com.brameto.common.database.config.DataSourceHolder;
import com.brameto.wcs.LineContextTest;
import com.brameto.wcs.common.handler.GlobalExceptionHandler;

import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * What @Permission, @SystemLog and the Source header do on every request.
 */
class SysRulesTest extends LineContextTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private DataSource dataSource;

    @Test
    void aRoleGrantsThePermissionsOfItsMenus() throws Exception {
        String admin = login("admin", "admin123");
        // Six characters of a random UUID keep the role and user names unique, so reruns against
        // the same database do not clash with rows left from earlier runs.
        String role = "lister" + UUID.randomUUID().toString().substring(0, 6);
        // Menu 102 is the user query button: sys:user:list, sys:user:info, sys:user:roleAll.
        call(as(admin, post("/sys/role/add")), "{\"roleName\":\"" + role + "\",\"menuIdList\":[102]}");
        // The id is read back from sys_role because the add endpoint's answer is not used; the new
        // user's roleIdList needs it.
        long roleId = jdbc.queryForObject("SELECT role_id FROM sys_role WHERE role_name = ?", Long.class, role);
        String name = "u" + role;
        call(as(admin, post("/sys/user/add")), "{\"username\":\"" + name + "\",\"password\":\"pw1\",\"roleIdList\":[" + roleId + "]}");

        // Logging in as the new user means each later call is judged only by the permissions
        // reached through menu 102.
        String token = login(name, "pw1");
        assertEquals(200, call(as(token, post("/sys/user/list")), null).getIntValue("code"));
        // A refused call is expected to answer 403 in the body's code field, not as a thrown
        // error.
        assertEquals(403, call(as(token, post("/sys/role/list")), null).getIntValue("code"));
        assertEquals(403, call(as(token, post("/sys/user/add")), "{\"username\":\"x" + name + "\"}").getIntValue("code"));
        assertEquals(403, call(as(token, post("/sys/menu/sync")), null).getIntValue("code"));
        // Exactly one row is expected, so the role holds menu 102 and nothing more.
        assertEquals(List.of(102L), jdbc.queryForList("SELECT menu_id FROM sys_role_menu WHERE role_id = ?", Long.class, roleId));
    }

    @Test
    void systemLogWritesOneRowPerCall() throws Exception {
        String admin = login("admin", "admin123");
        String name = "logged" + UUID.randomUUID().toString().substring(0, 6);
        call(as(admin, post("/sys/user/add")), "{\"username\":\"" + name + "\",\"password\":\"pw\"}");
        // The page size of 100000 puts every matching log row on one page. The filter then picks
        // the row whose params hold this run's unique user name.
        JSONObject row = call(as(admin, post("/sys/log/opera/list")).param("key", "保存用户").param("pageSize", "100000"), null)
                .getJSONObject("data").getJSONArray("list").stream().map(JSONObject.class::cast)
                .filter(r -> r.getString("params").contains(name)).findFirst().get();
        assertEquals("保存用户", row.getString("operation"));
        assertEquals("admin", row.getString("username"));
        assertTrue(row.getString("method").endsWith("SysUserController.add()"));
        // The LIKE count proves the one add call wrote one log row, not two.
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_log WHERE params LIKE ?", Integer.class, "%" + name + "%"));

        // A handler that throws rolls its transaction back, but its row stays.
        String menu = "m" + name;
        // Parent 999999 does not exist, so the handler fails with that message. The log row is
        // checked next.
        assertEquals("上级菜单不存在", call(as(admin, post("/sys/menu/add")),
                "{\"name\":\"" + menu + "\",\"parentId\":999999,\"type\":0}").getString("message"));
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_log WHERE operation = '保存菜单' AND params LIKE ?",
                Integer.class, "%" + menu + "%"));
    }

    @Test
    void theSourceHeaderPicksTheDatabase() throws Exception {
        try {
            // Statements on this thread are routed to wcs2 until removeDataSource runs. The schema
            // script builds the tables there, then the log is emptied and given exactly one known
            // row.
            DataSourceHolder.setDataSource("wcs2");
            new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(dataSource);
            jdbc.update("DELETE FROM sys_log");
            jdbc.update("INSERT INTO sys_log (username, operation) VALUES ('other', 'in wcs2')");
        } finally {
            // Without this, the login and the local count below would still run against wcs2.
            DataSourceHolder.removeDataSource();
        }
        String admin = login("admin", "admin123");
        JSONObject second = call(as(admin, post("/sys/log/opera/list")).header("Source", "wcs2"), null).getJSONObject("data");
        assertEquals(1, second.getIntValue("total"));
        assertEquals("in wcs2", second.getJSONArray("list").getJSONObject(0).getString("operation"));

        // The count is taken on the default database, so it includes the rows that the logins and
        // calls in this test wrote.
        int local = jdbc.queryForObject("SELECT COUNT(*) FROM sys_log", Integer.class);
        assertEquals(local, call(as(admin, post("/sys/log/opera/list")), null).getJSONObject("data").getIntValue("total"));
        // An unknown name keeps the default source.
        assertEquals(local, call(as(admin, post("/sys/log/opera/list")).header("Source", "nowhere"), null)
                .getJSONObject("data").getIntValue("total"));
    }

    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void anUnexpectedErrorIsLogged(CapturedOutput output, @Autowired GlobalExceptionHandler handler) {
        // The handler is called directly, not through a request, so only its return code and its
        // output are checked.
        assertEquals(500, handler.handleException(new IllegalStateException("unexpected42")).getCode());
        assertTrue(output.getOut().contains("unexpected42"));
    }
}
