package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTUpdateConfigEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 配置更新表 Mapper 接口
 */
public interface MTUpdateConfigMapper extends TableMapper<MTUpdateConfigEntity> {

}
