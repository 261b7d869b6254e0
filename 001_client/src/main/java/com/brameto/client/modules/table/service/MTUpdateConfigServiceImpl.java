/*
 * Records the current time from TimeUtil.getDateNow() against named keys in a key/value
 * configuration table. Each public method runs one MyBatis-Plus update that sets basicValue on the
 * rows whose basicKey equals a fixed string literal. The methods are independent and need no
 * order.
 */
package com.brameto.client.modules.table.service;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brameto.client.modules.table.beans.mtEntity.MTUpdateConfigEntity;
import com.brameto.client.modules.table.mapper.MTUpdateConfigMapper;
import com.brameto.common.core.utils.TimeUtil;
import com.brameto.common.table.service.TableServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class MTUpdateConfigServiceImpl extends TableServiceImpl<MTUpdateConfigMapper, MTUpdateConfigEntity> {

    /**
     * The update's boolean result is discarded, so a missing key row changes nothing and is not
     * reported. No row is inserted for it.
     */
    public void updateShelfGroupFlag() {
        update(Wrappers.<MTUpdateConfigEntity>lambdaUpdate()
                .set(MTUpdateConfigEntity::getBasicValue, TimeUtil.getDateNow())
                .eq(MTUpdateConfigEntity::getBasicKey, "shelfGroupFlag"));
    }

    public void updateShelfFlag() {
        update(Wrappers.<MTUpdateConfigEntity>lambdaUpdate()
                .set(MTUpdateConfigEntity::getBasicValue, TimeUtil.getDateNow())
                .eq(MTUpdateConfigEntity::getBasicKey, "shelfFlag"));
    }

    public void updateTrashShelfGroupFlag() {
        update(Wrappers.<MTUpdateConfigEntity>lambdaUpdate()
                .set(MTUpdateConfigEntity::getBasicValue, TimeUtil.getDateNow())
                .eq(MTUpdateConfigEntity::getBasicKey, "trashShelfGroupFlag"));
    }

    public void updateTrashPortFlag() {
        update(Wrappers.<MTUpdateConfigEntity>lambdaUpdate()
                .set(MTUpdateConfigEntity::getBasicValue, TimeUtil.getDateNow())
                .eq(MTUpdateConfigEntity::getBasicKey, "trashPortFlag"));
    }
}
