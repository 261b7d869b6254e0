package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.OperationInfoHistoryEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 用户操作记录 Mapper 接口
 */
public interface OperationInfoHistoryMapper extends TableMapper<OperationInfoHistoryEntity> {

}
