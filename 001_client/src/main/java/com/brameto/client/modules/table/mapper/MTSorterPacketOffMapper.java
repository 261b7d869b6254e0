package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTSorterPacketOffEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 分拣机组合订单信息 Mapper 接口
 */
public interface MTSorterPacketOffMapper extends TableMapper<MTSorterPacketOffEntity> {

}
