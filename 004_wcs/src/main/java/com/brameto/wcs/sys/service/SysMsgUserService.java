/*
 * Adds one paged query on the generic user-message service; it filters on SysMsgUser conditions
 * but returns pages of MsgUserDTO.
 */
package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.dto.MsgUserDTO;
import com.brameto.wcs.sys.bean.entity.SysMsgUser;

/**
 * <p>
 * 用户消息 服务类
 * </p>
 *
 *
 */
public interface SysMsgUserService extends IService<SysMsgUser> {
    IPage<MsgUserDTO> getUserMsgByPage(IPage<MsgUserDTO> page, Wrapper<SysMsgUser> queryWrapper);
}
