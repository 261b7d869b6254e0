package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.brameto.wcs.sys.bean.entity.SysMsg;

/**
 * <p>
 * 消息表 Mapper 接口
 * </p>
 *
 */
public interface SysMsgMapper extends BaseMapper<SysMsg> {

}
