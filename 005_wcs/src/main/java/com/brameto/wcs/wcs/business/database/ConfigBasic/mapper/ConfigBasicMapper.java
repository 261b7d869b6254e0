package com.brameto.wcs.wcs.business.database.ConfigBasic.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.wcs.business.database.ConfigBasic.entity.ConfigBasicEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * The interface Config basic mapper.
 */
@Mapper
public interface ConfigBasicMapper extends BaseMapper<ConfigBasicEntity> {

}
