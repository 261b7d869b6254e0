/*
 * MyBatis-Plus entity for one row of the tt_pick_task_shelfgroup_status table. Lombok supplies
 * accessors, a builder and superclass-aware equals, and the constructor is package-private, so
 * other packages use builder().
 */
package com.brameto.client.modules.table.beans.mtEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@TableName("tt_pick_task_shelfgroup_status")
public class MTPickTaskShelfgroupStatusEntity extends TableEntity<MTPickTaskShelfgroupStatusEntity> {

    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    @TableField(value = "taskNo")
    private String taskNo;

    @TableField(value = "shelfGroupCode")
    private String shelfGroupCode;

    /**
     * Held as text rather than Date, so writers and readers must agree on the format themselves.
     */
    @TableField(value = "recordDate")
    private String recordDate;

    @TableField(value = "shelfGroupStatus")
    private String shelfGroupStatus;

    @TableField(value = "lineNum")
    private String lineNum;
}
