package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTPickDpsDetailEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 目的地皮带分拨表 Mapper 接口
 */
public interface MTPickDpsDetailMapper extends TableMapper<MTPickDpsDetailEntity> {

}
