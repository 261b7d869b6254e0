package com.brameto.client.modules.table.beans.mtEntity;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 相机位置配置表
 */
@TableName("tt_shelf_plc_pos_config")
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class MTShelfPlcPosConfigEntity extends TableEntity<MTShelfPlcPosConfigEntity> {

	/**
	 * 表自增ID
	 */
	@TableId(value = "id", type = IdType.AUTO)
	private String id;

	/**
	 * 工位号
	 */
	@Excel(name = "工位号", width = 30)
	@TableField("shelfGroupCode")
	private String shelfGroupCode;

	/**
	 * 相机位置号
	 */
	@Excel(name = "plc相机号", width = 30)
	@TableField("plcPosition")
	private String plcPosition;

	/**
	 * 所属线体号
	 */
	@Excel(name = "所属线体号", width = 30)
	@TableField("lineNum")
	private String lineNum;

	/**
	 * 这个位置的功能号
	 */
	@Excel(name = "位置功能号", width = 30)
	@TableField("posFlag")
	private String posFlag;

	/**
	 * 灯光的模式
	 */
	@Excel(name = "亮灯模式", width = 30)
	@TableField("lightStyle")
	private String lightStyle;

	/**
	 * 状态
	 */
	@Excel(name = "状态", width = 30, replace = {"启用_1", "禁用_0"})
	@TableField("enableFlag")
	private String enableFlag;

	/**
	 * 记录时间
	 */
	@Excel(name = "记录时间", width = 30)
	@TableField("recordDate")
	private String recordDate;

	/**
	 * 修改人
	 */
	@Excel(name = "修改人", width = 30)
	@TableField("modifier")
	private String modifier;

}
