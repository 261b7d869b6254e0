/*
 * Maps one row of the tt_trash_type table to a MyBatis-Plus entity: a rule that pairs an exception
 * code with its type and description. Lombok generates the builder, accessors and equality, and
 * equality also counts the fields inherited from TableEntity.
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

//废箱规则
@Builder
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("tt_trash_type")
public class MTTrashTypeEntity extends TableEntity<MTTrashTypeEntity> {
    /**
     * IdType.AUTO leaves the key to the database's auto-increment, so a new row needs no id before
     * it is inserted.
     */
    @TableId(value = "id",type = IdType.AUTO)
    private String id;

    /**
     * 异常类型
     */
    @TableField(value = "exceptionReason")
    private String exceptionReason;

    /**
     * 异常码
     */
    @TableField(value = "exceptionCode")
    private String exceptionCode;

    /**
     * 异常描述
     */
    @TableField(value = "exceptionDesc")
    private String exceptionDesc;

    /**
     * 记录时间
     */
    @TableField(value = "recordDate")
    private String recordDate;

    /**
     * 修改人
     */
    @TableField(value = "modifier")
    private String modifier;


}
