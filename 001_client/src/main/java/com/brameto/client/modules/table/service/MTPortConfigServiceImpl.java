/*
 * Service for port configuration rows that adds one check for whether a port code is already in
 * use, on top of the inherited TableServiceImpl operations.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brameto.client.modules.table.beans.mtEntity.MTPortConfigEntity;
import com.brameto.client.modules.table.mapper.MTPortConfigMapper;
import com.brameto.common.table.service.TableServiceImpl;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class MTPortConfigServiceImpl extends TableServiceImpl<MTPortConfigMapper, MTPortConfigEntity> {

    /**
     * 检查端口编号的唯一性
     * @param portCode 端口编号
     * @return
     * 0:表示不存在，该编号是唯一的！
     * >0:表示编号存在
     * <0:表示编号为空
     */
    public int checkPortCodeOnly(String portCode){

        // Null and the empty string both skip the database and fall through to -1.
        if( portCode != null && portCode.length() > 0 ){
            // Every row with an exactly equal portCode is loaded and then counted. For example,
            // code "P01" stored twice gives 2, and a code not yet stored gives 0.
            List<MTPortConfigEntity> entities = list(Wrappers.<MTPortConfigEntity>lambdaQuery()
                    .eq( MTPortConfigEntity::getPortCode, portCode));
            return entities.size();
        }
        return -1;
    }
}
