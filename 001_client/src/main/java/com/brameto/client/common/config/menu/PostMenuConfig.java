/*
 * Builds a fixed menu and permission tree once the Spring context has started, by calling
 * MenuConfig.createItem with hand-chosen ids. A root item with id 1 gets three groups at 201, 301
 * and 401. Pages hang under each group, and leaf items under the pages carry permission strings
 * built by MenuUtils.getPermStr. Every id is computed from its parent's id, so parents must be
 * created first and the gaps between siblings must leave room for their children. Three further
 * top-level items get the fixed ids 1001, 2001 and 3001.
 */
package com.brameto.client.common.config.menu;

import com.brameto.common.auth.util.MenuUtils;
import com.brameto.wcs.common.config.menu.MenuConfig;
import com.brameto.wcs.sys.bean.entity.SysMenu;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.CommandLineRunner;
import org.springframework.context.annotation.Configuration;

@Slf4j
@Configuration
@RequiredArgsConstructor
public class PostMenuConfig implements CommandLineRunner {

    private final MenuConfig menuConfig;


    /**
     * Arguments follow one pattern throughout: id, parent id and name come first, and the fifth
     * argument is the permission string. The sixth argument is 0 for roots, 1 for groups, 2 for
     * pages and 3 for leaves. The seventh is "mail" for groups and "down-square" for pages, and
     * the eighth rises among siblings. Pages pass 1, 1, 0 as the last three values, and every
     * other item passes 0, 0, 0.
     */
    @Override
    public void run(String... args) throws Exception {

        //新增一级菜单
        SysMenu root = menuConfig.createItem(1L, 0L, "report", "", "", 0,
                "report", 1, 0, 0, 0);

        // Groups sit at the root id plus 200, 300 and 400. With root 1 this group is 201, and its
        // pages run from 202 up to 224, each page's single query item one id above it.
        SysMenu report = menuConfig.createItem(root.getMenuId() + 200L, root.getMenuId(), "report",
                "", "", 1, "mail", 1,
                0, 0, 0);

        // menuPerms is reset to empty before each page so that page items carry no permission;
        // only their leaf items receive one.
        String menuPerms = "";
        SysMenu packetOffReport = menuConfig.createItem(report.getMenuId()+1L, report.getMenuId(), "packetOffReport",
                "", menuPerms, 2, "down-square", 1,
                1, 1, 0);
        menuPerms = MenuUtils.getPermStr("packet:off", "page,history:page");
        // Offset from report, not packetOffReport. It equals packetOffReport + 1 only while
        // packetOffReport keeps id report + 1.
        menuConfig.createItem(report.getMenuId()+2L, packetOffReport.getMenuId(), "query", "",
                menuPerms, 3, "", 1,
                0, 0, 0);

        menuPerms = "";
        // Offsets jump from 2 to 11, so ids 204 to 211 are not assigned here. From taskInfo (212)
        // on, each page takes two consecutive ids.
        SysMenu task = menuConfig.createItem(report.getMenuId()+11L, report.getMenuId(), "taskInfo",
                "", menuPerms, 2,
                "down-square", 6,
                1, 1, 0);
        menuPerms = MenuUtils.getPermStr("task:info", "page");
        menuConfig.createItem(report.getMenuId()+12L, task.getMenuId(), "query", "",
                menuPerms, 3, "", 1,
                0, 0, 0);

        menuPerms = "";
        SysMenu taskHistory = menuConfig.createItem(report.getMenuId()+13L, report.getMenuId(), "taskHistory",
                "", menuPerms, 2,
                "down-square", 7,
                1, 1, 0);
        menuPerms = MenuUtils.getPermStr("task:history", "page");
        menuConfig.createItem(report.getMenuId()+14L, taskHistory.getMenuId(), "query", "",
                menuPerms, 3, "", 1,
                0, 0, 0);

        menuPerms = "";
        SysMenu container = menuConfig.createItem(report.getMenuId()+15L, report.getMenuId(), "containerDetail",
                "", menuPerms, 2,
                "down-square", 8,
                1, 1, 0);
        menuPerms = MenuUtils.getPermStr("container:detail", "page");
        menuConfig.createItem(report.getMenuId()+16L, container.getMenuId(), "query", "",
                menuPerms, 3, "", 1,
                0, 0, 0);

        menuPerms = "";
        SysMenu error = menuConfig.createItem(report.getMenuId()+17L, report.getMenuId(), "formError",
                "", menuPerms, 2,
                "down-square", 9,
                1, 1, 0);
        // Both form pages share the form prefix and differ only in the action list: error:count
        // here and read:count below.
        menuPerms = MenuUtils.getPermStr("form", "error:count");
        menuConfig.createItem(report.getMenuId()+18L, error.getMenuId(), "query", "",
                menuPerms, 3, "", 1,
                0, 0, 0);

        menuPerms = "";
        SysMenu read = menuConfig.createItem(report.getMenuId()+19L, report.getMenuId(), "formRead",
                "", menuPerms, 2,
                "down-square", 10,
                1, 1, 0);
        menuPerms = MenuUtils.getPermStr("form", "read:count");
        menuConfig.createItem(report.getMenuId()+20L, read.getMenuId(), "query", "",
                menuPerms, 3, "", 1,
                0, 0, 0);

        menuPerms = "";
        SysMenu sort = menuConfig.createItem(report.getMenuId()+21L, report.getMenuId(), "operationSort",
                "", menuPerms, 2,
                "down-square", 11,
                1, 1, 0);
        menuPerms = MenuUtils.getPermStr("operation:sort", "page");
        menuConfig.createItem(report.getMenuId()+22L, sort.getMenuId(), "query", "",
                menuPerms, 3, "", 1,
                0, 0, 0);

        menuPerms = "";
        SysMenu history = menuConfig.createItem(report.getMenuId()+23L, report.getMenuId(), "containerHistory",
                "", menuPerms, 2,
                "down-square", 12,
                1, 1, 0);
        menuPerms = MenuUtils.getPermStr("container:history", "page");
        menuConfig.createItem(report.getMenuId()+24L, history.getMenuId(), "query", "",
                menuPerms, 3, "", 1,
                0, 0, 0);

        // Config pages sit at 301 plus an offset. A page set up by createTablePermission occupies
        // five ids (the page plus four actions), so basicConfig at 302 is followed by dpsConfig at
        // 307.
        SysMenu base = menuConfig.createItem(root.getMenuId() + 300L, root.getMenuId(), "config",
                "", "", 1, "mail", 2,
                0, 0, 0);


        menuPerms = "";
        SysMenu basicConfig = menuConfig.createItem(base.getMenuId()+1L, base.getMenuId(), "basicConfig",
                "", menuPerms, 2,
                "down-square", 1,
                1, 1, 0);
        createTablePermission(basicConfig.getMenuId(), "basic:config");




        menuPerms = "";
        SysMenu dpsConfig = menuConfig.createItem(base.getMenuId()+6L, base.getMenuId(), "dpsConfig",
                "", menuPerms, 2,
                "down-square", 2,
                1, 1, 0);
        createTablePermission(dpsConfig.getMenuId(), "dps:config");



        menuPerms = "";
        // Pages with import and export also take page+5 and page+6 on top of the four table
        // actions, hence the ten-id steps from here. portConfig 312 uses 312 to 318, and
        // shelfConfig starts at 322.
        SysMenu port = menuConfig.createItem(base.getMenuId()+11L, base.getMenuId(), "portConfig",
                "", menuPerms, 2,
                "down-square", 3,
                1, 1, 0);
        createTablePermission(port.getMenuId(),"port:config");
        menuPerms = MenuUtils.getPermStr("port:config", "importFile");
        menuConfig.createItem(port.getMenuId()+5L, port.getMenuId(), "importFile", "",
                menuPerms, 3, "", 5,
                0, 0, 0);
        menuPerms = MenuUtils.getPermStr("port:config", "export");
        menuConfig.createItem(port.getMenuId()+6L, port.getMenuId(), "export", "",
                menuPerms, 3, "", 6,
                0, 0, 0);



        menuPerms = "";
        SysMenu shelf = menuConfig.createItem(base.getMenuId()+21L, base.getMenuId(), "shelfConfig",
                "", menuPerms, 2,
                "down-square", 4,
                1, 1, 0);
        createTablePermission(shelf.getMenuId(),"shelf:config");
        menuPerms = MenuUtils.getPermStr("shelf:config", "importFile");
        menuConfig.createItem(shelf.getMenuId()+5L, shelf.getMenuId(), "importFile", "",
                menuPerms, 3, "", 5,
                0, 0, 0);
        menuPerms = MenuUtils.getPermStr("shelf:config", "export");
        menuConfig.createItem(shelf.getMenuId()+6L, shelf.getMenuId(), "export", "",
                menuPerms, 3, "", 6,
                0, 0, 0);


        menuPerms = "";
        SysMenu shelfPlc = menuConfig.createItem(base.getMenuId()+31L, base.getMenuId(), "shelfPlcPosConfig",
                "", menuPerms, 2,
                "down-square", 5,
                1, 1, 0);
        createTablePermission(shelfPlc.getMenuId(),"shelfPlcPos:config");

        menuPerms = "";
        SysMenu plate = menuConfig.createItem(base.getMenuId()+41L, base.getMenuId(), "trashSlots",
                "", menuPerms, 2,
                "down-square", 6,
                1, 1, 0);
        createTablePermission(plate.getMenuId(),"trash:slots");

        menuPerms = "";
        SysMenu plateGroup = menuConfig.createItem(base.getMenuId()+51L, base.getMenuId(), "trashGroup",
                "", menuPerms, 2,
                "down-square", 7,
                1, 1, 0);
        createTablePermission(plateGroup.getMenuId(),"trash:group");

        menuPerms = "";
        // trashType gets only a query item at page+1 (363), not the full table permission set.
        SysMenu categoryInfo = menuConfig.createItem(base.getMenuId()+61L, base.getMenuId(), "trashType",
                "", menuPerms, 2,
                "down-square", 8,
                1, 1, 0);
        menuPerms = MenuUtils.getPermStr("trash:type", "page");
        menuConfig.createItem(categoryInfo.getMenuId()+1L, categoryInfo.getMenuId(), "query", "",
                menuPerms, 3, "", 1,
                0, 0, 0);

        // The monitor group is 401; its page warningInfo is 402 and the query item is 403.
        SysMenu monitor = menuConfig.createItem(root.getMenuId() + 400L, root.getMenuId(), "monitorInfo",
                "", "", 1, "mail", 3,
                0, 0, 0);


        menuPerms = "";
        SysMenu warn = menuConfig.createItem(monitor.getMenuId() + 1L, monitor.getMenuId(), "warningInfo",
                "", menuPerms, 2,
                "down-square", 1,
                1, 1, 0);
        menuPerms = MenuUtils.getPermStr("warning:info", "page");
        menuConfig.createItem(monitor.getMenuId() + 2L, warn.getMenuId(), "query", "",
                menuPerms, 3, "", 1,
                0, 0, 0);

        // The home:index permission is set once and reused unchanged by all three top-level items
        // at 1001, 2001 and 3001, each with parent 0 like the root.
        menuPerms = MenuUtils.getPermStr("home", "index");
        menuConfig.createItem(1001L, 0L, "map", "", menuPerms, 0,
                "report", 2,
                0, 0, 0);

        menuConfig.createItem(2001L, 0L, "monitor", "", menuPerms, 0,
                "report", 3,
                0, 0, 0);

        menuConfig.createItem(3001L, 0L, "log", "", menuPerms, 0,
                "report", 4,
                0, 0, 0);


    }


    /**
     *  基础配置页面
     * @param parentId 父菜单ID
     * @param parentPerm 父权限点
     */
    public  void createTablePermission(long parentId, String parentPerm){
        //权限
        String menuPerms = MenuUtils.getPermStr(parentPerm, "count,all,page");

        // Adds four leaf items at parentId+1 to parentId+4 (query, add, edit, remove), each with
        // an eighth argument equal to its offset. Callers must keep those four ids free and place
        // later siblings at least five ids above. For basicConfig at 302 this creates 303 to 306,
        // all with permissions under basic:config.
        menuConfig.createItem(parentId + 1, parentId, "query", "",
                menuPerms, 3, "", 1,
                0, 0, 0);
        // Each call passes a comma-separated list of operations with the same parentPerm prefix,
        // so one item groups related operations, e.g. add, add_ignore and batch_add under add.
        menuPerms = MenuUtils.getPermStr(parentPerm, "add,add_ignore,batch_add");
        menuConfig.createItem(parentId + 2L, parentId, "add", "",
                menuPerms, 3, "", 2,
                0, 0, 0);
        menuPerms = MenuUtils.getPermStr(parentPerm, "update,update_by_id");
        menuConfig.createItem(parentId + 3L, parentId, "edit", "",
                menuPerms, 3, "", 3,
                0, 0, 0);
        menuPerms = MenuUtils.getPermStr(parentPerm, "delete,delete_by_id,truncation");
        menuConfig.createItem(parentId + 4L, parentId, "remove", "",
                menuPerms, 3, "", 4,
                0, 0, 0);
    }

}
