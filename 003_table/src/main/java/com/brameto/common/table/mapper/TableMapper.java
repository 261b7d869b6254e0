package com.brameto.common.table.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * @className: TableMapper
 **/
public interface TableMapper<T> extends BaseMapper<T> {
}
