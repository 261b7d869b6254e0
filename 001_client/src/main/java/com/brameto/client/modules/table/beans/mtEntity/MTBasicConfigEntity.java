package com.brameto.client.modules.table.beans.mtEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 基础配置表. The same table wcs_config_basic that 005_wcs's ConfigBasicEntity reads; modifier and
 * recordDate are stamped by MTBasicConfigController on every change.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("wcs_config_basic")
public class MTBasicConfigEntity extends TableEntity<MTBasicConfigEntity> {

    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    /**
     * 基本配置名称
     */
    @TableField(value = "basicKey")
    private String basicKey;

    /**
     * 基本配置值
     */
    @TableField(value = "basicValue")
    private String basicValue;

    /**
     * 基本配置描述
     */
    @TableField(value = "basicDesc")
    private String basicDesc;

    @TableField(value = "modifier")
    private String modifier;

    @TableField(value = "recordDate")
    private String recordDate;

    /**
     * A public no-arg constructor lets row mapping create instances by reflection.
     */
    public MTBasicConfigEntity() {
        super();
    }
}
