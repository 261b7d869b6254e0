package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTShelfConfigEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 货架信息 Mapper 接口
 */
public interface MTShelfConfigMapper extends TableMapper<MTShelfConfigEntity> {

}
