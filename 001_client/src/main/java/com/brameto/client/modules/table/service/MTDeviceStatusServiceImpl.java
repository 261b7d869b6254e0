/*
 * Returns device status records one page at a time, newest first. The inherited
 * getQueryWrapperFromParams turns the parameter map into query conditions, and the base mapper
 * runs the paged select.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.MTDeviceStatusEntity;
import com.brameto.client.modules.table.mapper.MTDeviceStatusMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTDeviceStatusServiceImpl extends TableServiceImpl<MTDeviceStatusMapper, MTDeviceStatusEntity> {

    /**
     * 根据条件分页查询
     */
    public IPage<MTDeviceStatusEntity> getDataByPage(IPage<MTDeviceStatusEntity> page, Map<String, ParamDTO> maps){

        QueryWrapper<MTDeviceStatusEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // The sort is added after the conditions built from the map, so the rows with the latest
        // recordDate appear on the first page.
        queryWrapper.orderByDesc("recordDate");

        // selectPage puts the matching rows for the requested page into the given page object and
        // returns it.
        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
