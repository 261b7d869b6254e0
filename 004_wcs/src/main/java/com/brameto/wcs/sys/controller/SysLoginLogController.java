/*
 * Serves paged queries over login log records. The list endpoint binds request parameters into a
 * SysLoginLogRp and validates it against the Query group. It then builds a MyBatis-Plus wrapper
 * that narrows results to one user name only when one is supplied. The request's paging fields
 * become a page object through the inherited pageConvert, and the service's page is returned
 * wrapped in R.
 */
package com.brameto.wcs.sys.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.brameto.common.auth.annotation.Permission;
import com.brameto.common.auth.base.AbstractController;
import com.brameto.common.core.entity.R;
import com.brameto.common.core.validator.group.Query;
import com.brameto.wcs.sys.bean.entity.SysLoginLog;
import com.brameto.wcs.sys.bean.rp.SysLoginLogRp;
import com.brameto.wcs.sys.service.SysLoginLogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登陆日志Controller
 *
 */
@Api(tags = "登陆日志")
@RequestMapping("/sys/log/login")
@RestController
@RequiredArgsConstructor
public class SysLoginLogController extends AbstractController {

    /**
     * Final, so Lombok's generated constructor takes it as a parameter and Spring injects the
     * service through that constructor.
     */
    private final SysLoginLogService sysLoginLogService;

    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageNo", value = "当前页码", required = true, dataType = "Int", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页行数", required = true, dataType = "Int", paramType = "query"),
            @ApiImplicitParam(name = "pageKeyword", value = "关键字", dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "userName", value = "用户名", dataType = "String", paramType = "query")
    })
    @ApiResponses({@ApiResponse(code = 500, message = "访问错误")})
    @Permission("分页获取登陆日志")
    @ApiOperation(value = "分页获取登陆日志", notes = "访问此接口， 获得所有登陆日志")
    @PostMapping("list")
    public R list(@Validated(Query.class) SysLoginLogRp item) {
        final QueryWrapper<SysLoginLog> queryWrapper = new QueryWrapper<>();
        // The boolean first argument decides whether the equality is added at all. A null, empty
        // or whitespace-only user name adds no condition, so every login log is paged. A value
        // such as "admin" adds an exact match on the user name column.
        queryWrapper.lambda()
                .eq(StrUtil.isNotBlank(item.getUserName()), SysLoginLog::getUserName, item.getUserName());
        return R.ok(sysLoginLogService.page(pageConvert.pageParamConvert(item), queryWrapper));
    }
}
