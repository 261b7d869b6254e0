/*
 * Returns sorter scan records in pages. The parameter map is turned into query conditions by the
 * inherited helper, the rows are ordered by recordDate from newest to oldest, and the base mapper
 * runs the paged select.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.MTSorterScannedInfoEntity;
import com.brameto.client.modules.table.mapper.MTSorterScannedInfoMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTSorterScannedInfoServiceImpl extends TableServiceImpl<MTSorterScannedInfoMapper, MTSorterScannedInfoEntity> {

    /**
     * 根据条件分页查询
     */
    public IPage<MTSorterScannedInfoEntity> getDataByPage(IPage<MTSorterScannedInfoEntity> page, Map<String, ParamDTO> maps){

        QueryWrapper<MTSorterScannedInfoEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // The sort is added after the map-derived conditions, so only the matching rows are
        // ordered and then split into pages.
        queryWrapper.orderByDesc("recordDate");

        // The page object carries the paging request in and returns holding this page's rows.
        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
