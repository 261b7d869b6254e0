/*
 * Drives the system-management endpoints through MockMvc against the shared started program and
 * its database. Each answer's JSON body is checked, and where the body cannot show an effect, the
 * tables are read through JdbcTemplate. Every test first logs the admin in and sends that token as
 * a Bearer header. Names get a random suffix so repeated adds in the one shared database do not
 * hit the duplicate-name checks. Answers carry code 200 on success, 1001 for a failed login and
 * 401 without a valid token; error text comes in message, or for some endpoints in data.
 */
package com.brameto.wcs.sys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.brameto.wcs.LineContextTest;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The system management jobs through the program, as the admin (user 1, password admin123).
 */
class SysJobsTest extends LineContextTest {

    /**
     * Reads and seeds tables directly, to check effects no endpoint reports and to set up rows the
     * endpoints do not create.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Token of a fresh admin login, renewed before each test by loginAdmin.
     */
    private String admin;

    @BeforeEach
    void loginAdmin() throws Exception {
        admin = login("admin", "admin123");
    }

    private static String unique(String prefix) {
        // Takes the first eight characters of a random UUID, which are hex digits, for example
        // user3f9a1c2b. Such names hold no quote that would break the hand-built JSON bodies.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Adds the user with no roles, then lists with the username filter and takes the first record.
     * The unique name is what makes that first hit the new user.
     */
    private JSONObject addUser(String username, String password) throws Exception {
        call(as(admin, post("/sys/user/add")),
                "{\"username\":\"" + username + "\",\"password\":\"" + password + "\",\"roleIdList\":[]}");
        return call(as(admin, post("/sys/user/list")).param("username", username), null)
                .getJSONObject("data").getJSONArray("records").getJSONObject(0);
    }

    @Test
    void loginIsLoggedAndAnswersTheCurrentUser() throws Exception {
        // The failed login comes before the count is read, so whether a failed attempt is logged
        // cannot affect the +1 expected below.
        assertEquals(1001, call(post("/sys/login"), "{\"username\":\"admin\",\"password\":\"wrong\"}").getIntValue("code"));
        int before = jdbc.queryForObject("SELECT COUNT(*) FROM sys_login_log WHERE user_name = 'admin'", Integer.class);
        String token = login("admin", "admin123");
        assertEquals(before + 1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_login_log WHERE user_name = 'admin'", Integer.class));
        // The log list filtered by user name must total the same as the table, for example 5 rows
        // before the login and 6 in both after it.
        JSONObject logs = call(as(token, post("/sys/log/login/list")).param("userName", "admin"), null);
        assertEquals(before + 1, logs.getJSONObject("data").getIntValue("total"));
        JSONObject me = call(as(token, post("/sys/user/login")), null).getJSONObject("data");
        assertEquals("admin", me.getString("username"));
        // The current-user endpoint resolves the token to admin, whose id is 1.
        assertEquals(1, me.getIntValue("userId"));
    }

    @Test
    void usersAreManaged() throws Exception {
        String name = unique("user");
        JSONObject user = addUser(name, "secret1");
        long id = user.getLongValue("userId");
        // A second add with the same name answers its refusal text in message; the code is not
        // checked.
        assertEquals("用户名" + name + "已存在", call(as(admin, post("/sys/user/add")),
                "{\"username\":\"" + name + "\",\"password\":\"x\"}").getString("message"));

        // After roleEdit gives the user role 1, info lists exactly [1] and roleAll marks role 1
        // with check true among all roles.
        call(as(admin, post("/sys/user/roleEdit")), "{\"userId\":" + id + ",\"roleIds\":[1]}");
        assertEquals(List.of(1L), call(as(admin, post("/sys/user/info/" + id)), null)
                .getJSONObject("data").getJSONArray("roleIdList").toList(Long.class));
        JSONArray roles = call(as(admin, post("/sys/user/roleAll")).param("userId", String.valueOf(id)), null).getJSONArray("data");
        assertTrue(roles.stream().map(JSONObject.class::cast).anyMatch(r -> r.getLongValue("roleId") == 1 && r.getBooleanValue("check")));

        // An edit keeps the user's creator.
        jdbc.update("UPDATE sys_user SET create_user_id = 99 WHERE user_id = ?", id);

        // The update sends a new password and an empty role list. The new password must then log
        // in, and the creator set to 99 above must survive.
        assertEquals(200, call(as(admin, post("/sys/user/update")),
                "{\"userId\":" + id + ",\"password\":\"secret2\",\"roleIdList\":[]}").getIntValue("code"));
        assertNotNull(login(name, "secret2"));
        assertEquals(99L, jdbc.queryForObject("SELECT create_user_id FROM sys_user WHERE user_id = ?", Long.class, id));

        // User 1 is refused deletion with a message, while the new user is deleted and its row is
        // gone.
        assertEquals("系统管理员不能删除", call(as(admin, post("/sys/user/delete")), "{\"ids\":[1]}").getString("message"));
        assertEquals(200, call(as(admin, post("/sys/user/delete")), "{\"ids\":[" + id + "]}").getIntValue("code"));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_user WHERE user_id = ?", Integer.class, id));
    }

    @Test
    void passwordChangeRules() throws Exception {
        String name = unique("pwd");
        addUser(name, "first1");
        String token = login(name, "first1");
        // Three cases: the same old and new password is refused, a wrong old password is refused,
        // and a valid change answers 200.
        assertEquals("旧密码与新密码相同", call(as(token, post("/sys/user/password")),
                "{\"oldPassword\":\"first1\",\"newPassword\":\"first1\"}").getString("message"));
        assertEquals("原密码不正确", call(as(token, post("/sys/user/password")),
                "{\"oldPassword\":\"nope\",\"newPassword\":\"second2\"}").getString("message"));
        assertEquals(200, call(as(token, post("/sys/user/password")),
                "{\"oldPassword\":\"first1\",\"newPassword\":\"second2\"}").getIntValue("code"));
        // After the change the old password fails with the login error code 1001, and the new one
        // logs in.
        assertEquals(1001, call(post("/sys/login"), "{\"username\":\"" + name + "\",\"password\":\"first1\"}").getIntValue("code"));
        assertNotNull(login(name, "second2"));
    }

    @Test
    void rolesAreManaged() throws Exception {
        String name = unique("role");
        // The role is added with menus 100 and 101; a second add with only the same name is still
        // refused.
        assertEquals(200, call(as(admin, post("/sys/role/add")),
                "{\"roleName\":\"" + name + "\",\"remark\":\"r\",\"menuIdList\":[100,101]}").getIntValue("code"));
        assertEquals("角色已存在", call(as(admin, post("/sys/role/add")), "{\"roleName\":\"" + name + "\"}").getString("message"));
        JSONObject role = call(as(admin, post("/sys/role/list")).param("roleName", name), null)
                .getJSONObject("data").getJSONArray("records").getJSONObject(0);
        long id = role.getLongValue("roleId");
        // At least two roles: role 1 and the one just added.
        assertTrue(call(as(admin, post("/sys/role/all")), null).getJSONArray("data").size() >= 2);
        assertEquals(List.of(100L, 101L), call(as(admin, post("/sys/role/info/" + id)), null)
                .getJSONObject("data").getJSONArray("menuIdList").toList(Long.class));

        // edit keeps only menu 100. In the role's menu tree, 100 is then checked and its first
        // child unchecked, so checks follow the stored ids and do not spread from a parent to its
        // children.
        call(as(admin, post("/sys/role/edit")), "{\"roleId\":" + id + ",\"menuIds\":[100]}");
        JSONArray tree = call(as(admin, post("/sys/role/menu")).param("id", String.valueOf(id)), null).getJSONArray("data");
        JSONObject system = tree.stream().map(JSONObject.class::cast).filter(m -> m.getLongValue("menuId") == 100).findFirst().get();
        assertTrue(system.getBooleanValue("check"));
        assertFalse(system.getJSONArray("children").getJSONObject(0).getBooleanValue("check"));
        assertEquals(200, call(as(admin, post("/sys/role/update")),
                "{\"roleId\":" + id + ",\"roleName\":\"" + name + "x\",\"remark\":\"r2\",\"menuIdList\":[100]}").getIntValue("code"));

        // Role 1 is in use and cannot be deleted, while the new role can; this endpoint puts both
        // outcomes in data rather than message.
        assertEquals("部分角色还在使用，删除失败", call(as(admin, post("/sys/role/delete")), "{\"ids\":[1]}").getString("data"));
        assertEquals("删除成功", call(as(admin, post("/sys/role/delete")), "{\"ids\":[" + id + "]}").getString("data"));
    }

    @Test
    void menusAreManaged() throws Exception {
        // The admin's nav carries permission codes, including sys:user:list, and a non-empty menu
        // list.
        JSONObject nav = call(as(admin, post("/sys/menu/nav")), null).getJSONObject("data");
        assertTrue(nav.getJSONArray("permissions").contains("sys:user:list"));
        assertTrue(nav.getJSONArray("menuList").size() > 0);
        assertEquals("systemManager", call(as(admin, post("/sys/menu/info/100")), null).getJSONObject("data").getString("name"));
        // menu/all answers a bare JSON array without the code/data wrapper, so it is parsed
        // directly instead of through call.
        assertTrue(JSONArray.parseArray(mvc.perform(as(admin, post("/sys/menu/all"))).andReturn().getResponse()
                .getContentAsString()).size() > 10);
        assertTrue(call(as(admin, post("/sys/menu/select")), null).getJSONArray("data").size() > 1);
        // Menu 100 has at least three children under the parentId filter.
        assertTrue(call(as(admin, post("/sys/menu/list")).param("parentId", "100"), null)
                .getJSONObject("data").getIntValue("total") >= 3);

        String name = unique("menu");
        // A top-level menu (parentId 0) is added, then its id is found through the name filter.
        assertEquals(200, call(as(admin, post("/sys/menu/add")),
                "{\"name\":\"" + name + "\",\"parentId\":0,\"type\":0,\"url\":\"\",\"orderNum\":9}").getIntValue("code"));
        long id = call(as(admin, post("/sys/menu/list")).param("name", name), null)
                .getJSONObject("data").getJSONArray("records").getJSONObject(0).getLongValue("menuId");
        assertEquals(200, call(as(admin, post("/sys/menu/update")),
                "{\"menuId\":" + id + ",\"name\":\"" + name + "\",\"parentId\":0,\"type\":0,\"orderNum\":8}").getIntValue("code"));
        // Menu 100 still has children, so its delete is refused; the new menu has none and is
        // deleted with 200.
        assertEquals("请先删除子菜单或按钮", call(as(admin, post("/sys/menu/delete")).param("id", "100"), null).getString("message"));
        assertEquals(200, call(as(admin, post("/sys/menu/delete")).param("id", String.valueOf(id)), null).getIntValue("code"));
        // After sync, role 1 must be tied to more than ten menus.
        assertEquals(200, call(as(admin, post("/sys/menu/sync")), null).getIntValue("code"));
        assertTrue(jdbc.queryForObject("SELECT COUNT(*) FROM sys_role_menu WHERE role_id = 1", Integer.class) > 10);
    }

    @Test
    void userMessagesAreReadAndRemoved() throws Exception {
        // Clears admin's message rows so the unread count starts from the two rows inserted below.
        jdbc.update("DELETE FROM sys_msg_user WHERE user_id = 1");
        jdbc.update("INSERT INTO sys_msg (title, type, content, creator) VALUES (?, 1, ?, 'system'), (?, 1, ?, 'system')",
                "t1", "hello", "t2", "again");
        // Both messages go in with one statement; the newer gets MAX(id), and the test takes the
        // other as mesId - 1, for example 41 and 42.
        long mesId = jdbc.queryForObject("SELECT MAX(id) FROM sys_msg", Long.class);
        // Both messages go to user 1 unread (status '0'). The newer also goes to user 99, whose
        // row must outlast admin's delete and clear.
        jdbc.update("INSERT INTO sys_msg_user (mes_id, user_id, status) VALUES (?, 1, '0'), (?, 1, '0'), (?, 99, '0')", mesId - 1, mesId, mesId);
        // status takes this sys_msg_user row id, while delete below takes the message id.
        long rowId = jdbc.queryForObject("SELECT id FROM sys_msg_user WHERE mes_id = ? AND user_id = 1", Long.class, mesId);

        assertTrue(call(as(admin, post("/sys/msg/user/message")), "{\"pageNo\":1,\"pageSize\":10}")
                .getJSONObject("data").getIntValue("total") >= 2);
        // Two unread rows; marking one read drops the count to one.
        assertEquals(2, call(as(admin, post("/sys/msg/user/no_read_count")), null).getIntValue("noRead"));
        call(as(admin, post("/sys/msg/user/status")).param("messageId", String.valueOf(rowId)), null);
        assertEquals(1, call(as(admin, post("/sys/msg/user/no_read_count")), null).getIntValue("noRead"));
        // Delete by message id and the clear of all admin's rows answer their texts in data;
        // afterwards admin has no rows left.
        assertEquals("删除成功!", call(as(admin, post("/sys/msg/user/delete")).param("messageId", String.valueOf(mesId)), null).getString("data"));
        assertEquals("清空成功!", call(as(admin, post("/sys/msg/user/truncation")), null).getString("data"));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_msg_user WHERE user_id = 1", Integer.class));
        // Another user's copy of the deleted message stays.
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_msg_user WHERE mes_id = ?", Integer.class, mesId));
    }

    @Test
    void versionIsChecked() throws Exception {
        // Version 1.0.0 passes and 0.9 is refused, both without a token.
        assertEquals("版本验证成功!", call(post("/sys/check/version").param("version", "1.0.0"), null).getString("data"));
        assertEquals("版本不符!", call(post("/sys/check/version").param("version", "0.9"), null).getString("message"));
    }

    @Test
    void licenceStates() throws Exception {
        String machine = unique("machine");
        // The first check of a new machine code registers it and sets isNeedLicense. A second
        // check of the same code gets a different message, since it is now known but not
        // authorised.
        JSONObject first = call(post("/sys/check/license").param("machineCode", machine), null);
        assertEquals("机器注册成功，等待授权!", first.getString("message"));
        assertTrue(first.getBooleanValue("isNeedLicense"));
        assertEquals("设备未授权!", call(post("/sys/check/license").param("machineCode", machine), null).getString("message"));

        // A wrong register code for this machine is refused in message.
        assertEquals("注册码验证失败!", call(post("/sys/check/register"),
                "{\"registerCode\":\"WRONG\",\"license\":\"" + machine + "\",\"userName\":\"u\"}").getString("message"));
    }

    @Test
    void tokenFilterLetsOnlyAKnownTokenIn() throws Exception {
        // Without a header, and with an unknown token, the answer is 401. The admin token passes,
        // and the monitor path answers 200 with no token at all.
        assertEquals(401, call(post("/sys/user/login"), null).getIntValue("code"));
        assertEquals(401, call(as("bad-token", post("/sys/user/login")), null).getIntValue("code"));
        assertEquals(200, call(as(admin, post("/sys/user/login")), null).getIntValue("code"));
        assertEquals(200, call(get("/monitor/modbus/data"), null).getIntValue("code"));
    }

    @Test
    void permissionCodesComeFromTheUrlsAndMenusReferToThem() {
        // Menu 102's perms hold comma-separated sys_permission ids, not codes, so each id is
        // looked up. Sorting removes any dependence on the stored order, and an entry that is not
        // a number would throw from Integer.valueOf.
        String perms = jdbc.queryForObject("SELECT perms FROM sys_menu WHERE menu_id = 102", String.class);
        List<String> codes = Arrays.stream(perms.split(",")).map(id -> jdbc.queryForObject(
                "SELECT permission FROM sys_permission WHERE id = ?", String.class, Integer.valueOf(id))).toList();
        assertEquals(List.of("sys:user:info", "sys:user:list", "sys:user:roleAll"), codes.stream().sorted().toList());
    }
}
