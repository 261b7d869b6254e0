/*
 * Service for pick task rows with two read paths. One lists every task whose status is below 6.
 * The other returns a filtered page built from a parameter map and ordered by recordDate, newest
 * first.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskAllEntity;
import com.brameto.client.modules.table.mapper.MTPickTaskAllMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTPickTaskAllServiceImpl extends TableServiceImpl<MTPickTaskAllMapper, MTPickTaskAllEntity> {

    /**
     * 查询任务状态小于 6 的任务
     */
    public List<MTPickTaskAllEntity> selectTaskAllUndoneCounts(){

        // Returns the full entity rows, not a number: any task with taskStatus 0 to 5 is included,
        // and status 6 and higher are left out.
        return list(Wrappers.<MTPickTaskAllEntity>lambdaQuery()
                .lt( MTPickTaskAllEntity::getTaskStatus, 6));
    }

    /**
     * 根据条件分页查询
     */
    public IPage<MTPickTaskAllEntity> getDataByPage(IPage<MTPickTaskAllEntity> page, Map<String, ParamDTO> maps){

        QueryWrapper<MTPickTaskAllEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // The descending sort is applied on top of the map-derived conditions before the paged
        // select runs.
        queryWrapper.orderByDesc("recordDate");

        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
