package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTBasicConfigEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 基本信息表 Mapper 接口
 */
public interface MTBasicConfigMapper extends TableMapper<MTBasicConfigEntity> {

}
