package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTTrashSlotsEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 收容类型与slot绑定 Mapper 接口
 */
public interface MTTrashSlotsMapper extends TableMapper<MTTrashSlotsEntity> {

}
