/*
 * Maps sys_msg, the message body shared by all its recipients; each user's delivery and read state
 * live in SysMsgUser, which refers to it by mesId.
 */
package com.brameto.wcs.sys.bean.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@TableName("sys_msg")
@ApiModel("消息")
public class SysMsg implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Integer id assigned by the database; the mesId fields elsewhere refer to it.
     */
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty(notes = "id")
    private Integer id;
    @ApiModelProperty(notes = "标题")
    private String title;
    /**
     * Refers to SysMsgType.id; MsgUserDTO carries the resolved name.
     */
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
}
