package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTPortConfigEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 工作站信息 Mapper 接口
 */
public interface MTPortConfigMapper extends TableMapper<MTPortConfigEntity> {

}
