/*
 * Reads rows of wcs_config_basic through the MyBatis-Plus service, either all of them or only
 * those with one basicKey.
 */
package com.brameto.wcs.wcs.business.database;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.brameto.wcs.wcs.business.database.ConfigBasic.entity.ConfigBasicEntity;
import com.brameto.wcs.wcs.business.database.ConfigBasic.services.IConfigBasicService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 本类包含对于数据库对wcs_config_basic表的查询
 */
@Component
public class DatabaseManagerByBasicConfig {

    @Resource
    private IConfigBasicService iConfigBasicService;

    /**
     * 查询通用配置信息, basicConfigKey为null时查询全部
     */
    public List<ConfigBasicEntity> queryBasicConfigInfo(String basicConfigKey){

        LambdaQueryWrapper<ConfigBasicEntity> queryWrapper = new LambdaQueryWrapper<>();

        // A null key adds no condition, so the query returns every row; any other key adds a
        // basicKey equality filter.
        if(basicConfigKey != null){
            queryWrapper.eq(ConfigBasicEntity::getBasicKey,basicConfigKey);
        }

        // Every matching row is returned, so a duplicated key yields several entities and the
        // caller must choose among them.
        return iConfigBasicService.list(queryWrapper);
    }
}
