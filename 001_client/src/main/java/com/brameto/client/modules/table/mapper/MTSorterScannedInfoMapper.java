package com.brameto.client.modules.table.mapper;

import com.brameto.client.modules.table.beans.mtEntity.MTSorterScannedInfoEntity;
import com.brameto.common.table.mapper.TableMapper;

/**
 * <p>
 * 分拣机扫描信息表 Mapper 接口
 */
public interface MTSorterScannedInfoMapper extends TableMapper<MTSorterScannedInfoEntity> {

}
