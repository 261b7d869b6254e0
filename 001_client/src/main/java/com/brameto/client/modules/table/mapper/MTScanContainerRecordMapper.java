package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTScanContainerRecordEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 工作站扫码记录 Mapper 接口
 */
public interface MTScanContainerRecordMapper extends TableMapper<MTScanContainerRecordEntity> {

}
