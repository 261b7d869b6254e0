/*
 * Paged lookup of pick DPS detail rows. A parameter map becomes a query wrapper through the
 * inherited helper, recordDate descending is added, and the base mapper fetches the requested
 * page.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.MTPickDpsDetailEntity;
import com.brameto.client.modules.table.mapper.MTPickDpsDetailMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTPickDpsDetailServiceImpl extends TableServiceImpl<MTPickDpsDetailMapper, MTPickDpsDetailEntity> {


    /**
     * 根据条件分页查询
     */
    public IPage<MTPickDpsDetailEntity> getDataByPage(IPage<MTPickDpsDetailEntity> page, Map<String, ParamDTO> maps){

        // What the map keys and values turn into is decided entirely by getQueryWrapperFromParams
        // in the parent class.
        QueryWrapper<MTPickDpsDetailEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // Descending order puts the newest records first, and the order stays the same from one
        // page to the next.
        queryWrapper.orderByDesc("recordDate");

        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
