/*
 * Spring service bean for basic configuration rows; its body is empty, so every operation it
 * offers is inherited from TableServiceImpl over MTBasicConfigMapper.
 */
package com.brameto.client.modules.table.service;

import com.brameto.client.modules.table.beans.mtEntity.MTBasicConfigEntity;
import com.brameto.client.modules.table.mapper.MTBasicConfigMapper;
import com.brameto.common.table.service.TableServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class MTBasicConfigServiceImpl extends TableServiceImpl<MTBasicConfigMapper, MTBasicConfigEntity> {

}
