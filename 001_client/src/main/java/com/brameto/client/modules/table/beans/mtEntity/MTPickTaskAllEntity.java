/*
 * Maps one row of table tt_pick_task_all, a pick task with its ports, shelf groups, container,
 * status, request id and stage completion times, for MyBatis-Plus. Every column, including the
 * times, priority and minimum line count, is held as a String, so any parsing, comparison or
 * ordering is left to the code that reads it. Lombok supplies the getters, setters, toString,
 * equality and a builder.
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
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The all-args constructor is package-private, so code outside this package creates instances
 * through builder(). equals and hashCode also compare the fields inherited from TableEntity.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@TableName("tt_pick_task_all")
public class MTPickTaskAllEntity extends TableEntity<MTPickTaskAllEntity> {
    /**
     * With IdType.AUTO, MyBatis-Plus leaves this key to the database's auto-increment on insert
     * rather than generating it in Java.
     */
    @TableId(value = "id",type = IdType.AUTO)
    private String id;
    /**
     * 任务号
     */
    @TableField(value = "taskNo")
    private String taskNo;
    /**
     * 拣选口列表
     */
    @TableField(value = "portList")
    private String portList;
    /**
     * 拣选货架列表
     */
    @TableField(value = "shelfGroupList")
    private String shelfGroupList;
    /**
     * 任务状态
     */
    @TableField(value = "taskStatus")
    private String taskStatus;
    /**
     * 容器号
     */
    @TableField(value = "containerNo")
    private String containerNo;
    /**
     * 请求id
     */
    @TableField(value = "requestId")
    private String requestId;
    /**
     * 优先级
     */
    @TableField(value = "priority")
    private String priority;
    /**
     * 拣选最小明细行
     */
    @TableField(value = "minLineNum")
    private String minLineNum;
    /**
     * 绑货时间
     */
    @TableField(value = "bindDate")
    private String bindDate;
    /**
     * 拣选完成时间
     */
    @TableField(value = "pickFinishDate")
    private String pickFinishDate;
    /**
     * 播货完成时间
     */
    @TableField(value = "packetOnFinishDate")
    private String packetOnFinishDate;
    /**
     * 分拣完成时间
     */
    @TableField(value = "sortFinishDate")
    private String sortFinishDate;
    /**
     * 记录时间
     */
    @TableField(value = "recordDate")
    private String recordDate;

    /**
     * 类型
     */
    @TableField(value = "type")
    private String type;
}
