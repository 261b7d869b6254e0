/*
 * Maps a row of tt_scan_container_record through MyBatis-Plus, recording a container number
 * scanned by a given scanner code and type, with a record date. Lombok supplies accessors, a
 * builder, and equality that includes the parent's fields.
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
 * 扫描容器记录表.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@TableName("tt_scan_container_record")
public class MTScanContainerRecordEntity  extends TableEntity<MTScanContainerRecordEntity> {

    /**
     * With IdType.AUTO, the database assigns the id on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    @TableField("containerNo")
    private String containerNo;

    @TableField("scannerCode")
    private String scannerCode;

    @TableField("recordDate")
    private String recordDate;

    @TableField("scannerType")
    private String scannerType;

}
