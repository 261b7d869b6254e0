/*
 * Returns operation records one page at a time. A parameter map is turned into query conditions by
 * the inherited helper, recordDate descending is added so the newest records come first, and the
 * base mapper runs the paged select.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.MTRecordOperationEntity;
import com.brameto.client.modules.table.mapper.MTRecordOperationMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTRecordOperationServiceImpl extends TableServiceImpl<MTRecordOperationMapper, MTRecordOperationEntity> {

    /**
     * 根据条件分页查询
     */
    public IPage<MTRecordOperationEntity> getDataByPage(IPage<MTRecordOperationEntity> page, Map<String, ParamDTO> maps){

        QueryWrapper<MTRecordOperationEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // Ordering is needed for paging: without it, rows could appear on more than one page or on
        // none.
        queryWrapper.orderByDesc("recordDate");

        // selectPage writes this page's rows into the page object passed in and returns it.
        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
