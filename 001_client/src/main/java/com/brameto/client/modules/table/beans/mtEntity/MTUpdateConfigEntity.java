/*
 * Maps one key/value row of the tt_update_config table to a MyBatis-Plus entity, along with its
 * description, record time and modifier. Lombok supplies the builder, accessors and equality.
 */
package com.brameto.client.modules.table.beans.mtEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述:更新配置表
 * 包名:com.brameto.client.modules.table.beans.mtEntity
 */
@Builder
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("tt_update_config")
public class MTUpdateConfigEntity extends TableEntity<MTUpdateConfigEntity> {
    @TableId(value = "id",type = IdType.AUTO)
    private String id;
    /**
     * Each column name is given explicitly, so the camelCase field name is used as the column name
     * instead of a derived underscore form.
     */
    @TableField(value = "basicKey")
    private String basicKey;
    @TableField(value = "basicValue")
    private String basicValue;
    @TableField(value = "basicDesc")
    private String basicDesc;
    @TableField(value = "recordDate")
    private String recordDate;
    @TableField(value = "modifier")
    private String modifier;

}
