/*
 * Serves the current user's message inbox: a paged list, marking a message read, counting unread
 * messages, clearing all of them and deleting one. Queries are scoped by getUserId(). Status "0"
 * counts as unread, while the status endpoint writes "1". Results come back in R, except the
 * unread count, which uses RM so the number can be put under the key noRead.
 */
package com.brameto.wcs.sys.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brameto.common.auth.base.AbstractController;
import com.brameto.common.core.entity.R;
import com.brameto.common.core.entity.RM;
import com.brameto.wcs.sys.bean.dto.MsgUserDTO;
import com.brameto.wcs.sys.bean.entity.SysMsgUser;
import com.brameto.wcs.sys.bean.rp.DefaultPageRp;
import com.brameto.wcs.sys.service.SysMsgUserService;

import io.swagger.annotations.ApiOperation;

import javax.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户消息动作
 *
 */
@RestController
@RequiredArgsConstructor
@Validated
@RequestMapping("/sys/msg/user")
public class SysMsgUserController extends AbstractController {

    private final SysMsgUserService sysMsgUserService;

    @ApiOperation(value = "分页查询用户消息", notes = "分页查询用户消息")
    @PostMapping("/message")
    public R message(@RequestBody DefaultPageRp pageRp) {
        Long userId = getUserId();
        // Requests without a resolved user id stop here, before any query runs.
        if (userId == null) {
            return R.error("用户Id不能为空!");
        }
        final QueryWrapper<SysMsgUser> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda()
                .eq(SysMsgUser::getUserId, userId);
        // Only the user id filter is built here. Paging comes from the request body through the
        // inherited pageConvert, and getUserMsgByPage produces the MsgUserDTO rows.
        IPage<MsgUserDTO> page = sysMsgUserService.getUserMsgByPage(pageConvert.pageParamConvert(pageRp), queryWrapper);
        return R.ok(page).setMessage("获取用户消息成功!");
    }

    @ApiOperation(value = "更新用户消息状态", notes = "更新用户消息状态")
    @PostMapping("/status")
    public R status(@NotNull(message = "消息Id不能为空!") int messageId) {
        // The entity carries only the id and status "1", the value the unread count excludes. The
        // id is matched against the row id, whereas the delete endpoint matches on mesId.
        boolean result = sysMsgUserService.updateById(SysMsgUser.builder().id(messageId).status("1").build());
        if (result) {
            return R.ok("消息状态更新成功!");
        }
        return R.error("消息状态更新失败!");
    }

    @ApiOperation(value = "用户未读消息数量", notes = "用户未读消息数量")
    @PostMapping("/no_read_count")
    public RM noRead() {
        Long userId = getUserId();
        if (userId == null) {
            return RM.error("用户Id不能为空!");
        }
        // Counts this user's rows whose status is still "0"; a user with no messages gets 0.
        int count = sysMsgUserService.count(Wrappers.<SysMsgUser>query().lambda()
                .eq(SysMsgUser::getStatus, "0").eq(SysMsgUser::getUserId, userId));
        return RM.ok("未读信息数量获取成功!").put("noRead", count);
    }

    @ApiOperation(value = "清空用户消息", notes = "清空用户消息")
    @PostMapping("/truncation")
    public R truncation() {
        Long userId = getUserId();
        if (userId == null) {
            return R.error("用户Id不能为空!");
        }
        // MyBatis-Plus reports true only when at least one row was deleted, so clearing an already
        // empty inbox answers with the failure message.
        boolean result = sysMsgUserService.remove(Wrappers.<SysMsgUser>query().lambda()
                .eq(SysMsgUser::getUserId, userId));
        if (result) {
            return R.ok("清空成功!");
        }
        return R.error("清空失败!");
    }

    @ApiOperation(value = "校验版本信息", notes = "校验版本信息")
    @PostMapping("/delete")
    public R deleteMessage(@NotNull(message = "消息Id不能为空") String messageId) {
        // Matches on both mesId and the current user's id, so only this user's rows for that
        // message are removed. No match returns the failure message.
        boolean result = sysMsgUserService.remove(Wrappers.<SysMsgUser>query().lambda()
                .eq(SysMsgUser::getMesId, messageId).eq(SysMsgUser::getUserId, getUserId()));
        if (result) {
            return R.ok("删除成功!");
        }
        return R.error("删除失败!");
    }

}
