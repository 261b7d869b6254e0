/*
 * Gives paged access to container scan records. The caller's parameter map becomes query
 * conditions through the inherited helper, rows are sorted from the latest recordDate down, and
 * the base mapper's selectPage fetches the requested page.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.MTScanContainerRecordEntity;
import com.brameto.client.modules.table.mapper.MTScanContainerRecordMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTScanContainerRecordServiceImpl extends TableServiceImpl<MTScanContainerRecordMapper, MTScanContainerRecordEntity> {

    /**
     * 根据条件分页查询
     */
    public IPage<MTScanContainerRecordEntity> getDataByPage(IPage<MTScanContainerRecordEntity> page, Map<String, ParamDTO> maps){

        // The map is passed on unchanged here, so any filtering rule lives in the parent class's
        // helper.
        QueryWrapper<MTScanContainerRecordEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // Sorting before paging keeps the split into pages the same for the same filters.
        queryWrapper.orderByDesc("recordDate");

        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
