package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTRecordOperationEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 操作记录表 Mapper 接口
 */
public interface MTRecordOperationMapper extends TableMapper<MTRecordOperationEntity> {

}
