/*
 * Maps a row of tt_request_info through MyBatis-Plus, recording which service saw which request ID
 * and when. Lombok supplies accessors, a builder, and equality that also compares the parent's
 * fields.
 */
package com.brameto.client.modules.table.beans.mtEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 请求记录表.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@TableName("tt_request_info")
public class MTRequestInfoEntity extends TableEntity<MTRequestInfoEntity> {
    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    @TableField("serviceName")
    private String serviceName;

    /**
     * The Java field is named requestID, but it maps to the column requestId.
     */
    @TableField("requestId")
    private String requestID;

    @TableField("recordDate")
    private String recordDate;

}
