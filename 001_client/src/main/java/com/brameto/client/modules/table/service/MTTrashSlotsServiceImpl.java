/*
 * Spring service for trash slot rows; its body is empty, so every operation comes from
 * TableServiceImpl.
 */
package com.brameto.client.modules.table.service;

import com.brameto.client.modules.table.beans.mtEntity.MTTrashSlotsEntity;
import com.brameto.client.modules.table.mapper.MTTrashSlotsMapper;
import com.brameto.common.table.service.TableServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class MTTrashSlotsServiceImpl extends TableServiceImpl<MTTrashSlotsMapper, MTTrashSlotsEntity> {

}
