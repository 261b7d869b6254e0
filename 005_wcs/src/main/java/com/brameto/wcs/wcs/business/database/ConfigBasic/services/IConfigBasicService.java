package com.brameto.wcs.wcs.business.database.ConfigBasic.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.wcs.business.database.ConfigBasic.entity.ConfigBasicEntity;

/**
 * The interface Config basic service.
 */
public interface IConfigBasicService extends IService<ConfigBasicEntity> {
}
