package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskShelfgroupStatusEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 货架/机器人分组任务信息 Mapper 接口
 */
public interface MTPickTaskShelfgroupStatusMapper extends TableMapper<MTPickTaskShelfgroupStatusEntity> {

}
