package com.brameto.wcs.sys.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.brameto.wcs.sys.bean.entity.SysVersionInfo;
import com.brameto.wcs.sys.mapper.SysVersionInfoMapper;
import com.brameto.wcs.sys.service.SysVersionInfoService;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 版本信息 服务实现类
 * </p>
 *
 *
 */
@Lazy
@Service
public class SysVersionInfoServiceImpl extends ServiceImpl<SysVersionInfoMapper, SysVersionInfo> implements SysVersionInfoService {

}
