package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskContainerDetailHistoryEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 容器任务信息 Mapper 接口
 */
public interface MTPickTaskContainerDetailHistoryMapper extends TableMapper<MTPickTaskContainerDetailHistoryEntity> {

}
