/*
 * Maps one row of the tt_trash_shelfgroup table to a MyBatis-Plus entity; Lombok supplies getters,
 * setters, a builder, equals and hashCode that include superclass fields, and toString.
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
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@ToString
@TableName("tt_trash_shelfgroup")
public class MTTrashShelfGroupEntity extends TableEntity<MTTrashShelfGroupEntity> {

    /**
     * IdType.AUTO leaves key generation to the database, so id is filled in by the insert rather
     * than by the caller.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    @TableField("shelfGroupCode")
    private String shelfGroupCode;

    @TableField("typeId")
    private String typeId;

    @TableField("lineNum")
    private String lineNum;

    @TableField("recordDate")
    private String recordDate;

    @TableField("modifier")
    private String modifier;

}
