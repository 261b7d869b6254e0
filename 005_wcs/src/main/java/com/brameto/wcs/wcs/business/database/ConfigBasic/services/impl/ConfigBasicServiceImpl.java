package com.brameto.wcs.wcs.business.database.ConfigBasic.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.wcs.wcs.business.database.ConfigBasic.entity.ConfigBasicEntity;
import com.brameto.wcs.wcs.business.database.ConfigBasic.mapper.ConfigBasicMapper;
import com.brameto.wcs.wcs.business.database.ConfigBasic.services.IConfigBasicService;

import org.springframework.stereotype.Service;

/**
 * The type Config basic service.
 */
@Service
public class ConfigBasicServiceImpl extends ServiceImpl<ConfigBasicMapper, ConfigBasicEntity> implements IConfigBasicService {

}
