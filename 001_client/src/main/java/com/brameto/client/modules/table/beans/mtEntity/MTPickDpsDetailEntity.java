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
 * <p>
 * rds分播
 * mt拣选
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@TableName("tt_pick_dps_detail")
public class MTPickDpsDetailEntity extends TableEntity<MTPickDpsDetailEntity> {

    /**
     * 自动id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private String id;
    /**
     * 料箱
     */
    @TableField("shelfId")
    private String containerNo;
    /**
     * 任务编号
     */
    @TableField("taskNo")
    private String taskNo;
    /**
     * 货架编码
     */
    @TableField("shelfCode")
    private String shelfCode;
    /**
     * 商品数量
     */
    @TableField("quantity")
    private String quantity;
    /**
     * 实际拣选数量
     */
    @TableField("actPickNum")
    private String actPickNum;
    /**
     * 记录时间
     */
    @TableField("recordDate")
    private String recordDate;
    /**
     * 货架任务状态
     */
    @TableField("shelfTaskStatus")
    private String shelfTaskStatus;
    /**
     * 分播墙编码
     */
    @TableField("shelfGroupCode")
    private String shelfGroupCode;
    /**
     * 灯板
     */
    @TableField("lightOff")
    private String lightOff;
    /**
     * lightOff灯板,lightIndex 灯的位置
     */
    @TableField("lightIndex")
    private String lightIndex;
    /**
     * skuName 商品名
     */
    @TableField("skuName")
    private String skuName;

}
