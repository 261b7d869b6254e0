package com.brameto.client.modules.table.beans.mtEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备状态.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("tt_device_status")
public class MTDeviceStatusEntity extends TableEntity<MTDeviceStatusEntity> {

    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    /**
     * 记录时间; the page query sorts on it, newest first.
     */
    @TableField(value = "recordDate")
    private String recordDate;

    /**
     * A public no-arg constructor lets row mapping create instances by reflection.
     */
    public MTDeviceStatusEntity() {
        super();
    }
}
