package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTSorterPacketOffHistoryEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 分拣机组合订单信息 Mapper 接口
 */
public interface MTSorterPacketOffHistoryMapper extends TableMapper<MTSorterPacketOffHistoryEntity> {

}
