/*
 * Spring service bean for shelf configuration rows whose behaviour comes entirely from the
 * inherited TableServiceImpl.
 */
package com.brameto.client.modules.table.service;

import com.brameto.client.modules.table.beans.mtEntity.MTShelfConfigEntity;
import com.brameto.client.modules.table.mapper.MTShelfConfigMapper;
import com.brameto.common.table.service.TableServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class MTShelfConfigServiceImpl extends TableServiceImpl<MTShelfConfigMapper, MTShelfConfigEntity> {

}
