/*
 * Reads log entries page by page, filtered by the caller's parameter map and ordered from the
 * latest recordDate down. The conditions come from the inherited helper, and the query runs
 * through the mapper.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.MTLogInfoEntity;
import com.brameto.client.modules.table.mapper.MTLogInfoMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTLogInfoServiceImpl extends TableServiceImpl<MTLogInfoMapper, MTLogInfoEntity> {

    /**
     * 根据条件分页查询
     */
    public IPage<MTLogInfoEntity> getDataByPage(IPage<MTLogInfoEntity> page, Map<String, ParamDTO> maps){

        QueryWrapper<MTLogInfoEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // Without an ORDER BY the database may return rows in any order, so pages could overlap or
        // skip rows.
        queryWrapper.orderByDesc("recordDate");

        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
