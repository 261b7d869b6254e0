/*
 * Serves two POST report endpoints under /form, each guarded by its own @Permission name. Each
 * handler passes the request's parameter map and false to the form service, puts the returned rows
 * in a page, sets the total to their count, and returns the page wrapped in R.ok.
 */
package com.brameto.client.modules.form.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.brameto.client.modules.form.beans.dto.ErrorReportDto;
import com.brameto.client.modules.form.beans.dto.RecognitionRateDto;
import com.brameto.client.modules.form.beans.rp.FormRp;
import com.brameto.client.modules.form.service.IFormService;
import com.brameto.common.auth.annotation.Permission;
import com.brameto.common.auth.base.AbstractController;
import com.brameto.common.core.entity.R;

import io.swagger.annotations.ApiOperation;
import lombok.AllArgsConstructor;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 报表分析
 */
@RequestMapping(value = "/form")
@Validated
@RestController
@AllArgsConstructor
public class FormController extends AbstractController {


    private final IFormService formService;


    @Permission("异常统计报表")
    @ApiOperation(value = "异常统计报表")
    @PostMapping("error/count")
    public R error(@RequestBody @Validated FormRp rp) {
        // Page 1 and size 100 are fixed and never reach the service, so the list is not cut to 100
        // rows; 230 returned rows give a total of 230.
        IPage<ErrorReportDto> page = new Page<>(1, 100);
        page.setRecords(formService.formErrorReport(rp.getMaps(), false));
        page.setTotal(page.getRecords().size());
        return R.ok(page);
    }


    @Permission("识读率报表")
    @ApiOperation(value = "识读率报表")
    @PostMapping("read/count")
    public R read(@RequestBody @Validated FormRp rp) {
        // This is wrapped the same way as the error report, so the total again equals the number
        // of rows returned.
        IPage<RecognitionRateDto> page = new Page<>(1, 100);
        page.setRecords(formService.formReadReport(rp.getMaps(), false));
        page.setTotal(page.getRecords().size());
        return R.ok(page);
    }



}
