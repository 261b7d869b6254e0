package com.brameto.common.table.bean.entity;

import com.baomidou.mybatisplus.extension.activerecord.Model;

/**
 * Base of the table entities served by the generic table CRUD.
 */
public class TableEntity<T extends Model<?>> extends Model<T> {

    private static final long serialVersionUID = 1L;
}
