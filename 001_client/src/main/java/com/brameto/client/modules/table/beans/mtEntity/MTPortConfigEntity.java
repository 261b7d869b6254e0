/*
 * MyBatis-Plus entity for the tt_port_config table that also serves as an easypoi spreadsheet row.
 * The Excel annotations give each exported or imported column its header and a width of 30.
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

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("tt_port_config")
public class MTPortConfigEntity extends TableEntity<MTPortConfigEntity> {

    /**
     * With no Excel annotation, id is left out of spreadsheet export and import.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    @Excel(name = "道口号", width=30)
    @TableField(value = "portCode")
    private String portCode;

    @Excel(name = "格口ID", width=30)
    @TableField(value = "slotId")
    private String slotId;

    @Excel(name = "修改人", width=30)
    @TableField(value = "modifier")
    private String modifier;

    @Excel(name = "修改时间", width=30)
    @TableField(value = "recordDate")
    private String recordDate;

    /**
     * The public no-argument constructor lets reflective frameworks create empty instances and
     * then fill them through setters.
     */
    public MTPortConfigEntity() {
        super();
    }
}
