/*
 * Maps one row of the tt_sorter_scanned_info table to a MyBatis-Plus entity, with Lombok
 * generating accessors, a builder, superclass-aware equals and hashCode, and toString.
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
@TableName("tt_sorter_scanned_info")
public class MTSorterScannedInfoEntity extends TableEntity<MTSorterScannedInfoEntity> {

    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    /**
     * Each column name is given explicitly, so MyBatis-Plus uses it as written rather than
     * deriving one from the field name.
     */
    @TableField("platId")
    private String platId;

    @TableField("containerCode")
    private String containerCode;

    @TableField("taskID")
    private String taskID;

    /**
     * Lombok still generates getErrorCode and setErrorCode for this capitalised field.
     */
    @TableField("ErrorCode")
    private String ErrorCode;

    @TableField("weight")
    private String weight;

    @TableField("recordDate")
    private String recordDate;

}
