/*
 * Maps one row of the tt_warning_info_history table to a MyBatis-Plus entity: a past warning with
 * its level, the module it concerns and a message. Lombok supplies the builder, accessors and an
 * equality that includes inherited fields.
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
 * 描述:告警历史记录
 * 包名:com.brameto.client.modules.table.beans.mtEntity
 */
@Builder
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("tt_warning_info_history")
public class WarningInfoHistoryEntity extends TableEntity<WarningInfoHistoryEntity> {
    /**
     * IdType.AUTO leaves the key to the database's auto-increment, so each history row gets its id
     * when it is inserted.
     */
    @TableId(value = "id",type = IdType.AUTO)
    private String id;
    @TableField(value = "level")
    private String level;
    @TableField(value = "module")
    private String module;
    @TableField(value = "moduleType")
    private String moduleType;
    @TableField(value = "moduleId")
    private String moduleId;
    @TableField(value = "moduleStatus")
    private String moduleStatus;
    @TableField(value = "message")
    private String message;
    @TableField(value = "recordDate")
    private String recordDate;
}
