/*
 * Adds a delete of one message by id and a delete of all messages, each returning an int.
 */
package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.entity.SysMsg;

/**
 * <p>
 * 消息 服务类
 * </p>
 *
 *
 */
public interface SysMsgService extends IService<SysMsg> {


    int deleteDataById(String mesId);

    int truncationData();

}
