/*
 * Serves request information records in pages. The filter map passes through the inherited
 * getQueryWrapperFromParams, the result is ordered by recordDate descending, and the mapper
 * returns the requested slice.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.MTRequestInfoEntity;
import com.brameto.client.modules.table.mapper.MTRequestInfoMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTRequestInfoServiceImpl extends TableServiceImpl<MTRequestInfoMapper, MTRequestInfoEntity> {

    /**
     * 根据条件分页查询
     */
    public IPage<MTRequestInfoEntity> getDataByPage(IPage<MTRequestInfoEntity> page, Map<String, ParamDTO> maps){

        QueryWrapper<MTRequestInfoEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // Newest records first, so page one always shows the latest requests that match the
        // filters.
        queryWrapper.orderByDesc("recordDate");

        // The page argument supplies the page number and size, and it comes back filled with the
        // matching rows.
        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
