/*
 * A read-only view that combines a user's delivery row with the message text and the type name: id
 * and status come from the per-user row, title through number from the message, and typeName from
 * the message type.
 */
package com.brameto.wcs.sys.bean.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 用户消息: one row of SysMsgUserMapper.getUserMsgByPage (sys_msg_user joined with sys_msg and sys_msg_type).
 */
@Data
@ApiModel("用户消息")
public class MsgUserDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty(notes = "用户消息id")
    private Integer id;
    /**
     * Held as a string, so compare it with "0" and "1", not with numbers.
     */
    @ApiModelProperty(notes = "状态 0：未读 1：已读")
    private String status;
    @ApiModelProperty(notes = "创建时间")
    private Date createTime;
    @ApiModelProperty(notes = "标题")
    private String title;
    @ApiModelProperty(notes = "消息类型ID")
    private Integer type;
    @ApiModelProperty(notes = "链接")
    private String url;
    @ApiModelProperty(notes = "内容")
    private String content;
    @ApiModelProperty(notes = "创建者")
    private String creator;
    @ApiModelProperty(notes = "编号")
    private String number;
    @ApiModelProperty(notes = "消息类型名称")
    private String typeName;
}
