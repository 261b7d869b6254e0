/*
 * Serves paged reads of the operation history table, newest first.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.OperationInfoHistoryEntity;
import com.brameto.client.modules.table.mapper.OperationInfoHistoryMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 操作信息历史Service实现
 *
 */
@Service
public class OperationInfoHistoryServiceImpl extends TableServiceImpl<OperationInfoHistoryMapper, OperationInfoHistoryEntity> {
    /**
     * Filters come from the inherited getQueryWrapperFromParams applied to maps. The page's size
     * and current index decide which slice selectPage returns.
     */
    public IPage<OperationInfoHistoryEntity> getDataByPage(IPage<OperationInfoHistoryEntity> page, Map<String, ParamDTO> maps) {
        QueryWrapper<OperationInfoHistoryEntity> queryWrapper = getQueryWrapperFromParams(maps);
        // This column name is a raw string rather than a lambda reference, so it must match the
        // database column name exactly.
        queryWrapper.orderByDesc("recordDate");
        return baseMapper.selectPage(page, queryWrapper);
    }

}
