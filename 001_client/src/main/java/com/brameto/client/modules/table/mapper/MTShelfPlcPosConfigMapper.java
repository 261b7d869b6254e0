package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTShelfPlcPosConfigEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * PLC货架slot信息 Mapper 接口
 */
public interface MTShelfPlcPosConfigMapper extends TableMapper<MTShelfPlcPosConfigEntity> {

}
