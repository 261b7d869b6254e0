package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.WarningInfoHistoryEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 错误报警记录 Mapper 接口
 */
public interface WarningInfoHistoryMapper extends TableMapper<WarningInfoHistoryEntity> {

}
