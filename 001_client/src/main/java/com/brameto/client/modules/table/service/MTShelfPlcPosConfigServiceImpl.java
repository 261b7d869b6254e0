/*
 * Pages through shelf PLC position configuration rows. The inherited getQueryWrapperFromParams
 * turns the filter map into a query wrapper, recordDate descending is appended, and the base
 * mapper's paged select returns the rows for the requested page.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.MTShelfPlcPosConfigEntity;
import com.brameto.client.modules.table.mapper.MTShelfPlcPosConfigMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTShelfPlcPosConfigServiceImpl extends TableServiceImpl<MTShelfPlcPosConfigMapper, MTShelfPlcPosConfigEntity> {

    /**
     * 根据条件分页查询
     */
    public IPage<MTShelfPlcPosConfigEntity> getDataByPage(IPage<MTShelfPlcPosConfigEntity> page, Map<String, ParamDTO> maps){

        QueryWrapper<MTShelfPlcPosConfigEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // Without this sort the database may return rows in any order, so consecutive pages could
        // repeat or skip entries.
        queryWrapper.orderByDesc("recordDate");

        // selectPage fills and returns the same page object the caller passed in.
        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
