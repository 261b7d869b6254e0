/*
 * Service for shelf DPS configuration rows that declares no members and relies only on the generic
 * TableServiceImpl operations.
 */
package com.brameto.client.modules.table.service;

import com.brameto.client.modules.table.beans.mtEntity.MTShelfDpsConfigEntity;
import com.brameto.client.modules.table.mapper.MTShelfDpsConfigMapper;
import com.brameto.common.table.service.TableServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class MTShelfDpsConfigServiceImpl extends TableServiceImpl<MTShelfDpsConfigMapper, MTShelfDpsConfigEntity> {

}
