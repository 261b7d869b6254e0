/*
 * Pages through shelf group status rows of pick tasks. Conditions come from the caller's parameter
 * map through the inherited getQueryWrapperFromParams, and results are sorted newest recordDate
 * first before the mapper runs the paged query.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskShelfgroupStatusEntity;
import com.brameto.client.modules.table.mapper.MTPickTaskShelfgroupStatusMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTPickTaskShelfgroupStatusServiceImpl extends TableServiceImpl<MTPickTaskShelfgroupStatusMapper, MTPickTaskShelfgroupStatusEntity> {

    /**
     * 根据条件分页查询
     */
    public IPage<MTPickTaskShelfgroupStatusEntity> getDataByPage(IPage<MTPickTaskShelfgroupStatusEntity> page, Map<String, ParamDTO> maps){

        QueryWrapper<MTPickTaskShelfgroupStatusEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // The sort comes after the filter conditions and turns into the query's ORDER BY clause.
        queryWrapper.orderByDesc("recordDate");

        // The mapper performs the paged select and returns the page object it was given, now
        // holding that page's rows.
        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
