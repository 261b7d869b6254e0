/*
 * Service bean for pick task history rows that defines no methods, so it exposes only what
 * TableServiceImpl provides for its mapper and entity.
 */
package com.brameto.client.modules.table.service;

import com.brameto.client.modules.table.beans.mtEntity.MTPickTaskAllHistoryEntity;
import com.brameto.client.modules.table.mapper.MTPickTaskAllHistoryMapper;
import com.brameto.common.table.service.TableServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class MTPickTaskAllHistoryServiceImpl extends TableServiceImpl<MTPickTaskAllHistoryMapper, MTPickTaskAllHistoryEntity> {

}
