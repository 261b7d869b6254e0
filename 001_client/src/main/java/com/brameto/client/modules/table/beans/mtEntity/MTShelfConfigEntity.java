/*
 * Maps a row of tt_shelf_config through MyBatis-Plus and, through easypoi's @Excel, sets the
 * header and width of each spreadsheet column. Each row ties a location ID and code to a station
 * group, a line number and an electronic-label controller, plus who last changed it and when. This
 * class has no @Builder, so instances come from the default constructor and setters.
 */
package com.brameto.client.modules.table.beans.mtEntity;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 库位配置表.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("tt_shelf_config")
public class MTShelfConfigEntity extends TableEntity<MTShelfConfigEntity> {
    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    @Excel(name = "库位Id", width = 30)
    @TableField("shelfId")
    private String shelfId;

    @Excel(name = "库位号", width = 30)
    @TableField("shelfCode")
    private String shelfCode;

    @Excel(name = "工位组编号", width = 30)
    @TableField("shelfGroupCode")
    private String shelfGroupCode;

    @Excel(name = "线体号", width = 30)
    @TableField("lineNum")
    private String lineNum;

    @Excel(name = "电子标签编号", width = 30)
    @TableField("dpsGroupIndex")
    private String dpsGroupIndex;

    @Excel(name = "控制器编码", width = 30)
    @TableField("dpsGroupCode")
    private String dpsGroupCode;

    @Excel(name = "修改人", width = 30)
    @TableField("modifier")
    private String modifier;

    @Excel(name = "修改时间", width = 30)
    @TableField("recordDate")
    private String recordDate;
}
