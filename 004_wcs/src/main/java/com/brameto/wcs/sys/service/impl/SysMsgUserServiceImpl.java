/*
 * Runs the paged user-message query by passing the page and the SysMsgUser conditions to the
 * mapper's getUserMsgByPage, which returns MsgUserDTO records; all other CRUD comes from
 * ServiceImpl.
 */
package com.brameto.wcs.sys.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.wcs.sys.bean.dto.MsgUserDTO;
import com.brameto.wcs.sys.bean.entity.SysMsgUser;
import com.brameto.wcs.sys.mapper.SysMsgUserMapper;
import com.brameto.wcs.sys.service.SysMsgUserService;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户消息 服务实现类
 * </p>
 *
 *
 */
@Lazy
@Service
public class SysMsgUserServiceImpl extends ServiceImpl<SysMsgUserMapper, SysMsgUser> implements SysMsgUserService {

    @Override
    public IPage<MsgUserDTO> getUserMsgByPage(IPage<MsgUserDTO> page, Wrapper<SysMsgUser> queryWrapper) {
        // No conditions are added and no results are changed here; the call's return value comes
        // straight from the mapper.
        return this.baseMapper.getUserMsgByPage(page, queryWrapper);
    }
}
