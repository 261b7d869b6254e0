/*
 * Deletes messages together with their SysMsgUser rows, always the user rows first and then the
 * SysMsg rows. The user-message service arrives through the Lombok all-args constructor.
 */
package com.brameto.wcs.sys.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.wcs.sys.bean.entity.SysMsg;
import com.brameto.wcs.sys.bean.entity.SysMsgUser;
import com.brameto.wcs.sys.mapper.SysMsgMapper;
import com.brameto.wcs.sys.service.SysMsgService;
import com.brameto.wcs.sys.service.SysMsgUserService;

import lombok.AllArgsConstructor;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 消息 服务实现类
 * </p>
 *
 *
 */
@Lazy
@Service
@AllArgsConstructor
public class SysMsgServiceImpl extends ServiceImpl<SysMsgMapper, SysMsg> implements SysMsgService {

    private final SysMsgUserService sysMsgUserService;

    @Override
    public int deleteDataById(String mesId) {
        // Links with a matching mesId go before the message, so no SysMsgUser row is left pointing
        // at it; the returned count covers SysMsg rows only.
        sysMsgUserService.remove(Wrappers.<SysMsgUser>query().lambda().eq(SysMsgUser::getMesId, mesId));
        return baseMapper.deleteById(mesId);
    }

    @Override
    public int truncationData() {
        // A null wrapper sets no condition, so every SysMsgUser row is removed, then every SysMsg
        // row.
        sysMsgUserService.remove(null);
        return baseMapper.delete(null);
    }

}
