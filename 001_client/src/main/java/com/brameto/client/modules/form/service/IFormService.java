package com.brameto.client.modules.form.service;

import com.brameto.client.modules.form.beans.dto.ErrorReportDto;
import com.brameto.client.modules.form.beans.dto.RecognitionRateDto;
import com.brameto.common.table.bean.dto.ParamDTO;

import java.util.List;
import java.util.Map;

/**
 * 报表分析
 */
public interface IFormService {

    /**
     * 异常统计: the packet-off history records the conditions choose, grouped by serverErrorCode.
     * The callers pass realTime false.
     */
    List<ErrorReportDto> formErrorReport(Map<String, ParamDTO> maps, boolean realTime);

    /**
     * 识读率: the scan records the conditions choose, grouped by day and scanner. The callers pass
     * realTime false.
     */
    List<RecognitionRateDto> formReadReport(Map<String, ParamDTO> maps, boolean realTime);
}
