/*
 * Service for sorter packet-off history rows with an empty body, so only the TableServiceImpl
 * methods are available.
 */
package com.brameto.client.modules.table.service;

import com.brameto.client.modules.table.beans.mtEntity.MTSorterPacketOffHistoryEntity;
import com.brameto.client.modules.table.mapper.MTSorterPacketOffHistoryMapper;
import com.brameto.common.table.service.TableServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class MTSorterPacketOffHistoryServiceImpl extends TableServiceImpl<MTSorterPacketOffHistoryMapper, MTSorterPacketOffHistoryEntity> {

}
