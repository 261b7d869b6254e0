package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTDeviceStatusEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 设备状态 Mapper 接口
 */
public interface MTDeviceStatusMapper extends TableMapper<MTDeviceStatusEntity> {

}
