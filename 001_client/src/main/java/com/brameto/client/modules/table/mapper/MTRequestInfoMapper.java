package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTRequestInfoEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 请求信息历史表 Mapper 接口
 */
public interface MTRequestInfoMapper extends TableMapper<MTRequestInfoEntity> {

}
