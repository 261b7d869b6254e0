/*
 * Maps sys_msg_user, one delivery of a message to one user together with its read state.
 */
package com.brameto.wcs.sys.bean.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * With Builder present, AllArgsConstructor must be declared explicitly next to NoArgsConstructor,
 * so rows can be built fluently or created empty and filled by setters.
 */
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_msg_user")
@ApiModel("用户消息")
public class SysMsgUser implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty(notes = "id")
    private Integer id;
    /**
     * Refers to SysMsg.id.
     */
    @ApiModelProperty(notes = "消息ID")
    private Integer mesId;
    @ApiModelProperty(notes = "用户ID")
    private Long userId;
    /**
     * Kept as a string, so compare it with "0" or "1".
     */
    @ApiModelProperty(notes = "状态 0：未读 1：已读")
    private String status;
    @ApiModelProperty(notes = "创建时间")
    private Date createTime;
}
