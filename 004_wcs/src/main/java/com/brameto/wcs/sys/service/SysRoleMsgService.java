package com.brameto.wcs.sys.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.wcs.sys.bean.entity.SysRoleMsg;

import java.util.List;

/**
 * <p>
 * 角色与消息对应关系 服务类
 * </p>
 *
 *
 */
public interface SysRoleMsgService extends IService<SysRoleMsg> {



    /**
     * 根据角色id删除对应角色消息
     * @param roleIds
     * @return
     */
    int removeMsgByRole(List<Long> roleIds);

}
