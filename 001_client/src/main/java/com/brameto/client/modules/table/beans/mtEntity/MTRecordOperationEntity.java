package com.brameto.client.modules.table.beans.mtEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * wcs配置操作记录: one row per change the config controllers make (who, what, when).
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("tt_record_operation")
public class MTRecordOperationEntity extends TableEntity<MTRecordOperationEntity> {

    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    /**
     * 操作人
     */
    @TableField(value = "modifier")
    private String modifier;

    /**
     * 操作内容
     */
    @TableField(value = "operation")
    private String operation;

    /**
     * 操作时间
     */
    @TableField(value = "recordDate")
    private String recordDate;

    /**
     * The controllers create a record with new and fill it through the setters.
     */
    public MTRecordOperationEntity() {
        super();
    }
}
