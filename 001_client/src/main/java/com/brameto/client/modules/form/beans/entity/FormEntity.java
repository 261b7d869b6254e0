/*
 * Maps three string columns of a slot record for MyBatis-Plus, with each @TableField giving the
 * exact column name to use.
 */
package com.brameto.client.modules.form.beans.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import lombok.Data;

import java.io.Serializable;

/**
 * 货位实体类
 */
@Data
public class FormEntity implements Serializable {

    @TableField(value = "slotId")
    private String slotId;

    @TableField(value = "droppedSlot")
    private String droppedSlot;

    @TableField(value = "platId")
    private String platId;
}
