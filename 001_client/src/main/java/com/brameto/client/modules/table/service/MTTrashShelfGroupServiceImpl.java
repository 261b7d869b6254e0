/*
 * Paged lookup of trash shelf group rows. The filter map goes through the inherited
 * getQueryWrapperFromParams, recordDate descending is added so the newest rows lead, and the
 * mapper's selectPage returns the requested page.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.brameto.client.modules.table.beans.mtEntity.MTTrashShelfGroupEntity;
import com.brameto.client.modules.table.mapper.MTTrashShelfGroupMapper;
import com.brameto.common.table.bean.dto.ParamDTO;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MTTrashShelfGroupServiceImpl extends TableServiceImpl<MTTrashShelfGroupMapper, MTTrashShelfGroupEntity> {

    /**
     * 根据条件分页查询
     */
    public IPage<MTTrashShelfGroupEntity> getDataByPage(IPage<MTTrashShelfGroupEntity> page, Map<String, ParamDTO> maps){

        QueryWrapper<MTTrashShelfGroupEntity> queryWrapper = getQueryWrapperFromParams(maps);

        // Ordering before paging stops rows from moving between pages when the same query is sent
        // again.
        queryWrapper.orderByDesc("recordDate");

        // selectPage puts the rows into the given page object and returns it.
        return getBaseMapper().selectPage(page, queryWrapper);
    }
}
