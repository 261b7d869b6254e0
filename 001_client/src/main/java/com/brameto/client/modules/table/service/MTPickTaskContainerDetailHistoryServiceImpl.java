/*
 * Spring service for container detail history rows. It adds no members, so every call reaches the
 * generic TableServiceImpl behaviour for this mapper and entity.
 */
package com.brameto.client.modules.table.service;

import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskContainerDetailHistoryEntity;
import com.brameto.client.modules.table.mapper.MTPickTaskContainerDetailHistoryMapper;
import com.brameto.common.table.service.TableServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class MTPickTaskContainerDetailHistoryServiceImpl extends TableServiceImpl<MTPickTaskContainerDetailHistoryMapper, MTPickTaskContainerDetailHistoryEntity> {

}
