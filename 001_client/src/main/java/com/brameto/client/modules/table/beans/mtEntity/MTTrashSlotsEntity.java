/*
 * Maps one row of the tt_trash_slots table to a MyBatis-Plus entity, with Lombok-generated
 * accessors, builder, superclass-aware equals and hashCode, and toString.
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
@TableName("tt_trash_slots")
public class MTTrashSlotsEntity extends TableEntity<MTTrashSlotsEntity> {

    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    @TableField("slotId")
    private String slotId;

    @TableField("typeId")
    private String typeId;

    /**
     * recordDate is held as a String, so any date format or parsing is left to whoever writes or
     * reads the column.
     */
    @TableField("recordDate")
    private String recordDate;

    @TableField("modifier")
    private String modifier;

}
