package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTTrashTypeEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 收容类型 Mapper 接口
 */
public interface MTTrashTypeMapper extends TableMapper<MTTrashTypeEntity> {

}
