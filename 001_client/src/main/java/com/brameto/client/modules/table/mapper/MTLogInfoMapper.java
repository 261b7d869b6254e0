package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTLogInfoEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 系统运行日志 Mapper 接口
 */
public interface MTLogInfoMapper extends TableMapper<MTLogInfoEntity> {

}
