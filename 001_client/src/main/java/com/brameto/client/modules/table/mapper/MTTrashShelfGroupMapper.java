package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTTrashShelfGroupEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 收容机器人分组 Mapper 接口
 */
public interface MTTrashShelfGroupMapper extends TableMapper<MTTrashShelfGroupEntity> {

}
