package com.brameto.wcs.sys.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.wcs.sys.bean.entity.SysMsgType;
import com.brameto.wcs.sys.mapper.SysMsgTypeMapper;
import com.brameto.wcs.sys.service.SysMsgTypeService;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 消息类型 服务实现类
 * </p>
 */
@Lazy
@Service
public class SysMsgTypeServiceImpl extends ServiceImpl<SysMsgTypeMapper, SysMsgType> implements SysMsgTypeService {

}
