package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.sys.bean.entity.SysMsgType;

/**
 * <p>
 * 消息类型表 Mapper 接口
 * </p>
 *
 */
public interface SysMsgTypeMapper extends BaseMapper<SysMsgType> {

}
