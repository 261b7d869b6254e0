package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.entity.SysMsgType;

/**
 * <p>
 * 消息类型 服务类
 * </p>
 */
public interface SysMsgTypeService extends IService<SysMsgType> {

}
