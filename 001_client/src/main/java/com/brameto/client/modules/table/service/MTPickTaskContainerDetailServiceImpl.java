/*
 * Serves container detail rows of pick tasks in pages. The inherited helper turns the filter map
 * into a query wrapper, recordDate descending is appended, and the mapper's selectPage fills the
 * page object passed in.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskContainerDetailEntity;
import com.brameto.client.modules.table.mapper.MTPickTaskContainerDetailMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTPickTaskContainerDetailServiceImpl extends TableServiceImpl<MTPickTaskContainerDetailMapper, MTPickTaskContainerDetailEntity> {

    /**
     * 根据条件分页查询
     */
    public IPage<MTPickTaskContainerDetailEntity> getDataByPage(IPage<MTPickTaskContainerDetailEntity> page, Map<String, ParamDTO> maps){

        QueryWrapper<MTPickTaskContainerDetailEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // Fixing the order before paging means the same filters always split into the same pages,
        // with the latest entries first.
        queryWrapper.orderByDesc("recordDate");

        // The page argument carries the page number and size in and returns holding the rows
        // found.
        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
