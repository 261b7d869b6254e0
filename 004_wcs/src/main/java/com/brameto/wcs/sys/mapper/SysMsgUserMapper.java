/*
 * Maps sys_msg_user rows through MyBatis-Plus BaseMapper and adds one paged query that returns
 * user-message rows joined with their message details and type name.
 */
package com.brameto.wcs.sys.mapper;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Constants;
import com.brameto.wcs.sys.bean.dto.MsgUserDTO;
import com.brameto.wcs.sys.bean.entity.SysMsgUser;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 消息用户 Mapper 接口
 * </p>
 *
 */
public interface SysMsgUserMapper extends BaseMapper<SysMsgUser> {

    /**
     * Left joins keep every user-message row even when its message or type is missing, leaving
     * those columns null. The aliases createTime and typeName match MsgUserDTO property names.
     */
    @Select("SELECT u.`status`,u.create_time createTime,u.id,m.title,m.type,m.url,m.content,m.creator,m.number,t.type_name typeName " +
            "FROM sys_msg_user u LEFT JOIN sys_msg m on u.mes_id = m.id " +
            "LEFT JOIN sys_msg_type t ON m.type = t.id")
    IPage<MsgUserDTO> getUserMsgByPage(IPage<MsgUserDTO> page, @Param(Constants.WRAPPER) Wrapper<SysMsgUser> wrapper);
}
