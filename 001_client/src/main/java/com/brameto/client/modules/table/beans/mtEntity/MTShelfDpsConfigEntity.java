package com.brameto.client.modules.table.beans.mtEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 货架配置表
 */
@TableName("tt_shelf_dps_config")
@Data
@Builder
@ToString
@EqualsAndHashCode(callSuper = true)
public class MTShelfDpsConfigEntity extends TableEntity<MTShelfDpsConfigEntity> {

	/**
	 * 表自增ID
	 */
	@TableId(value = "id", type = IdType.AUTO)
	private String id;

	/**
	 * dps电子标签组编号
	 */
	@TableField("dpsGroupCode")
	private String dpsGroupCode;

	/**
	 * dps电子标签名称
	 */
	@TableField("dpsName")
	private String dpsName;

	/**
	 * dps电子标签IP
	 */
	@TableField("dpsIP")
	private String dpsIP;

	/**
	 * dps电子标签端口
	 */
	@TableField("dpsPort")
	private String dpsPort;

}
