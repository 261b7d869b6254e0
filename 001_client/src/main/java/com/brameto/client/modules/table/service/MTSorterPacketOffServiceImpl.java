/*
 * Paged query over sorter packet-off rows that rewrites the container code filter before building
 * the query. Unlike the other paged services, it orders results by scanDate rather than
 * recordDate.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.MTSorterPacketOffEntity;
import com.brameto.client.modules.table.mapper.MTSorterPacketOffMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTSorterPacketOffServiceImpl extends TableServiceImpl<MTSorterPacketOffMapper, MTSorterPacketOffEntity> {


    /**
     * 根据条件分页查询
     */
    public IPage<MTSorterPacketOffEntity> getDataByPage(IPage<MTSorterPacketOffEntity> page, Map<String, ParamDTO> maps){

        // 容器编号未带通配符时，两端补 * 做模糊查询
        String fieldName = "containerCode";
        // Only the containerCode entry is treated this way; all other keys reach the query builder
        // as given.
        if( maps.containsKey(fieldName)  ){
            // The map entry and its value must not be null, because getValue().toString() is
            // called on them directly.
            String strVal = maps.get(fieldName).getValue().toString();
            // A value that already contains any asterisk is kept as it is, so "A*" stays "A*" and
            // a second call on the same map does not wrap it again.
            if( strVal.contains("*") == false ){
                // This changes the caller's ParamDTO in place, so after the call the caller's map
                // holds "*A12*" where it held "A12".
                maps.get(fieldName).setValue("*" + strVal + "*");
            }
        }

        QueryWrapper<MTSorterPacketOffEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // Newest scanDate comes first. This table is sorted by its scan time rather than by
        // recordDate.
        queryWrapper.orderByDesc("scanDate");

        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
