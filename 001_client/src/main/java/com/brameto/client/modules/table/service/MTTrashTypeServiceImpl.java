/*
 * Service bean for trash type rows that adds nothing, exposing only the inherited TableServiceImpl
 * methods.
 */
package com.brameto.client.modules.table.service;

import com.brameto.client.modules.table.beans.mtEntity.MTTrashTypeEntity;
import com.brameto.client.modules.table.mapper.MTTrashTypeMapper;
import com.brameto.common.table.service.TableServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class MTTrashTypeServiceImpl extends TableServiceImpl<MTTrashTypeMapper, MTTrashTypeEntity> {

}
