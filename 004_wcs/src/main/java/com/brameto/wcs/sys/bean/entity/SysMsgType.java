/*
 * Maps sys_msg_type, the lookup of message type names that SysMsg.type refers to by id.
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
@TableName("sys_msg_type")
@ApiModel("消息类型")
public class SysMsgType implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Integer key generated by the database on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty(notes = "id")
    private Integer id;
    /**
     * Shown to users as MsgUserDTO.typeName.
     */
    @ApiModelProperty(notes = "类型名称")
    private String typeName;
}
