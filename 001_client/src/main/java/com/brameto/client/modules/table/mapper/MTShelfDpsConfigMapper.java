package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTShelfDpsConfigEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 窄通道信息 Mapper 接口
 */
public interface MTShelfDpsConfigMapper extends TableMapper<MTShelfDpsConfigEntity> {

}
