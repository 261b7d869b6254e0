/*
 * MyBatis-Plus entity for one row of the tt_pick_task_container_detail_history table, also
 * described to Swagger through its ApiModel annotations. Lombok generates the accessors and
 * builder, and equals and hashCode that also compare the TableEntity superclass state. The
 * all-arguments constructor is package-private, so code outside this package creates instances
 * through builder().
 */
package com.brameto.client.modules.table.beans.mtEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel(value = "")
@TableName("tt_pick_task_container_detail_history")
public class MTPickTaskContainerDetailHistoryEntity extends TableEntity<MTPickTaskContainerDetailHistoryEntity> {

    /**
     * With IdType.AUTO the database assigns the id on insert, so leave it null when building a new
     * row.
     */
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty(notes = "")
    private Long id;

    @ApiModelProperty(notes = "容器号")
    @TableField(value = "containerNo")
    private String containerNo;

    @ApiModelProperty(notes = "任务号")
    @TableField(value = "taskNo")
    private String taskNo;

    /**
     * The type is boxed, so a missing status reads as null rather than 0, and callers must check
     * for null before comparing codes.
     */
    @ApiModelProperty(notes = "1 绑订任务，2开始作业, 3容器拣选完成, 4.大件下发，5供件结束，6落格完成(分拣机落格), 7取消绑定")
    @TableField(value = "containerStatus")
    private Integer containerStatus;

    @ApiModelProperty(notes = "循环计数，离开本区时清零")
    @TableField(value = "turnCount")
    private Integer turnCount;

    @ApiModelProperty(notes = "")
    @TableField(value = "recordDate")
    private Date recordDate;

    @ApiModelProperty(notes = "0-中小件；1-大件")
    @TableField(value = "type")
    private Integer type;

    /**
     * This is a separate column from id, so it keeps its value while id is assigned afresh on
     * insert.
     */
    @ApiModelProperty(notes = "原id")
    @TableField(value = "backUpId")
    private Long backUpId;

    @ApiModelProperty(notes = "同步时间")
    @TableField(value = "sycnDate")
    private Date sycnDate;
}
