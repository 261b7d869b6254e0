package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskAllEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 拣货系统总览 Mapper 接口
 */
public interface MTPickTaskAllMapper extends TableMapper<MTPickTaskAllEntity> {

}
