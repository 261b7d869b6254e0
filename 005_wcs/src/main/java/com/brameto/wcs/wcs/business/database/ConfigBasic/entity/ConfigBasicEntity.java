/*
 * Maps one row of the wcs_config_basic table, holding a key, its value and a description, through
 * MyBatis-Plus, with each column also marked for Excel export. The database generates the id, and
 * the hand-written setters return the entity so calls can be chained.
 */
package com.brameto.wcs.wcs.business.database.ConfigBasic.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.wcs.common.annotation.Excel;
import lombok.Data;

import java.io.Serializable;

@TableName("wcs_config_basic")
@Data
public class ConfigBasicEntity implements Serializable {

    /**
     * A fixed serial version keeps serialized instances compatible while the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 基本配置名称
     */
    @Excel(name = "basicKey")
    @TableField(value = "basicKey")
    private String basicKey;

    /**
     * 基本配置值
     */
    @Excel(name = "basicValue")
    @TableField(value = "basicValue")
    private String basicValue;

    /**
     * 基本配置描述
     */
    @Excel(name = "basicDesc")
    @TableField(value = "basicDesc")
    private String basicDesc;

    public ConfigBasicEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public ConfigBasicEntity setBasicKey(String basicKey) {
        this.basicKey = basicKey;
        return this;
    }

    public ConfigBasicEntity setBasicValue(String basicValue) {
        this.basicValue = basicValue;
        return this;
    }

    public ConfigBasicEntity setBasicDesc(String basicDesc) {
        this.basicDesc = basicDesc;
        return this;
    }
}
