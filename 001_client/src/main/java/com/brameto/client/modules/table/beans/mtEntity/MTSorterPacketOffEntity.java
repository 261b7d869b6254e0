/*
 * Maps one row of the tt_sorter_packet_off table for MyBatis-Plus, with each field bound to the
 * column named in its @TableField. Fields carrying @Excel are written out by easypoi under the
 * given heading at width 30. Fields without it (id, plcId, packCode, serverErrorCode) are stored
 * but not exported. Lombok supplies the accessors, toString and a builder over a package-private
 * all-args constructor. Equality also compares the TableEntity superclass state.
 */
package com.brameto.client.modules.table.beans.mtEntity;

import cn.afterturn.easypoi.excel.annotation.Excel;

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
* 高速分拣下架表
*/
@TableName(value = "tt_sorter_packet_off")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
@Builder
public class MTSorterPacketOffEntity extends TableEntity<MTSorterPacketOffEntity>  {

    /**
     * With IdType.AUTO the database fills in the key on insert, so a builder can leave this unset
     * for new rows.
     */
    @TableId(type = IdType.AUTO ,value = "id")
    private String id;

    /**
     * 任务单号
     */
    @Excel(name = "任务号",width = 30)
    @TableField("taskNo")
    private String taskNo;

    /**
    * 容器号
    */
    @Excel(name = "容器号",width = 30)
    @TableField("containerCode")
    private String containerCode;

    /**
    * 小车号
    */
    @Excel(name = "小车号",width = 30)
    @TableField("carId")
    private String carId;

    /**
     * 供件台号
     */
    @Excel(name = "供件台ID",width = 30)
    @TableField("platId")
    private String platId;

    /**
     * plc编号
     */
    @TableField("plcId")
    private String plcId;

    /**
    * 格口列表
    */
    @Excel(name = "格口列表",width = 30)
    @TableField("slotsContent")
    private String slotsContent;

    /**
    * 落格格口
    */
    @Excel(name = "落格格口",width = 30)
    @TableField("droppedSlot")
    private String droppedSlot;

    /**
    * 包裹条码
    */
    @TableField("packCode")
    private String packCode;

    /**
     * 使用的相机
     */
    @Excel(name = "相机",width = 30)
    @TableField("obr")
    private String obr;

    /**
     * 圈数
     */
    @Excel(name = "圈数",width = 30)
    @TableField("turnNumber")
    private String turnNumber;


    /**
    * 扫描时间
    */
    @Excel(name = "扫描时间", format = "yyyy-MM-dd HH:mm:ss", width = 30)
    @TableField("scanDate")
    private String scanDate;

    /**
     * 上传状态
     */
    @Excel(name = "上传状态",width = 30)
    @TableField("uploadStatus")
    private String uploadStatus;

    /**
     * Only the reason column below is exported, under the heading 落格原因. This code column stays out
     * of the spreadsheet.
     */
    @TableField("serverErrorCode")
    private String serverErrorCode;

    /**
    * 错误原因
    */
    @Excel(name = "落格原因",width = 30)
    @TableField("serverErrorReason")
    private String serverErrorReason;

    /**
     * 日期
     */
    @Excel(name = "日期",format = "yyyy-MM-dd HH:mm:ss", width = 30)
    @TableField("recordDate")
    private String recordDate;
}
