/*
 * Pages through system operation logs behind a permission annotation. The request's parameter map
 * supplies both an optional search key and the paging values. The inherited pageConvert turns
 * those values into a page request and turns the result page back into the response.
 */
package com.brameto.wcs.sys.controller;

import cn.hutool.core.map.MapUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.common.auth.annotation.Permission;
import com.brameto.common.auth.base.AbstractController;
import com.brameto.common.core.entity.R;
import com.brameto.wcs.sys.bean.entity.SysLog;
import com.brameto.wcs.sys.service.SysLogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 操作日志
 */
@RequiredArgsConstructor
@RestController
@Api(tags={"系统日志"})
@RequestMapping("/sys/log/opera")
public class SysLogController extends AbstractController {
    private final SysLogService sysLogService;

    @ResponseBody
    @PostMapping("/list")
    @Permission("分页查询系统日志")
    @ApiOperation(value = "分页查询系统日志", notes = "访问此接口， 获得所有系统日志")
    public R list(@RequestParam Map<String, Object> params) {
        QueryWrapper<SysLog> queryWrapper = new QueryWrapper<>();
        // With a key, a row matches when username or operation contains it, e.g. key "adm" finds
        // user "admin"; without a key every log row is paged.
        if(MapUtil.getStr(params, "key")!=null){
            queryWrapper.like("username", MapUtil.getStr(params, "key"))
                    .or()
                    .like("operation", MapUtil.getStr(params, "key"));
        }
        IPage<SysLog> sysLogList = sysLogService.page(pageConvert.pageParamConvert(params), queryWrapper);
        return R.ok(pageConvert.pageValueConvert(sysLogList));
    }
}
