/*
 * Maps one row of the tt_sorter_packet_off_history table to a MyBatis-Plus entity, with Lombok
 * generating its accessors, equality and builder. Each field names its column explicitly. Fields
 * carrying an Excel annotation become columns when records are exported with EasyPOI, while the
 * others stay in the database only.
 */
package com.brameto.client.modules.table.beans.mtEntity;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.brameto.common.table.bean.entity.TableEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Instances are built through the Lombok builder, which calls the all-args constructor. Equality
 * and hash code also include the fields of TableEntity, so two objects whose fields here match can
 * still differ.
 */
@ApiModel("")
@Builder
@AllArgsConstructor(access = AccessLevel.MODULE)
@Data
@EqualsAndHashCode(callSuper=true)
@TableName("tt_sorter_packet_off_history")
public class MTSorterPacketOffHistoryEntity extends TableEntity<MTSorterPacketOffHistoryEntity>  {

	/**
	 * Left null on insert because the AUTO id type lets the database assign it. This field, like
	 * plcId, packCode, serverErrorCode, errorCodePLC and packetOnTime, has no Excel annotation and
	 * so is left out of exports.
	 */
	@TableId(value = "id", type = IdType.AUTO)
	@ApiModelProperty(notes = "")
	private Integer id;
	/**
	 * 任务号
	*/
	@ApiModelProperty(notes = "")
	@TableField(value = "taskNo")
	@Excel(name = "任务号", width = 30)
	private String taskNo;
	/**
	 * 容器号
	*/
	@ApiModelProperty(notes = "")
	@TableField(value = "containerCode")
	@Excel(name = "容器号", width = 30)
	private String containerCode;
	/**
	 * 小车号
	*/
	@ApiModelProperty(notes = "")
	@TableField(value = "carId")
	@Excel(name = "小车号", width = 30)
	private String carId;
	/**
	 * 供件台ID
	*/
	@ApiModelProperty(notes = "")
	@TableField(value = "platId")
	@Excel(name = "供件台ID", width = 30)
	private String platId;
	/**
	 * 交叉带ID
	*/
	@ApiModelProperty(notes = "")
	@TableField(value = "plcId")
	private String plcId;
	/**
	 * 格口内容
	*/
	@ApiModelProperty(notes = "")
	@TableField(value = "slotsContent")
	@Excel(name = "格口列表", width = 30)
	private String slotsContent;
	/**
	 * 落格口
	*/
	@ApiModelProperty(notes = "")
	@TableField(value = "droppedSlot")
	@Excel(name = "落格格口", width = 30)
	private Integer droppedSlot;
	/**
	 * 包裹号码
	*/
	@ApiModelProperty(notes = "")
	@TableField(value = "packCode")
	private String packCode;
	/**
	 * 扫码枪
	*/
	@ApiModelProperty(notes = "")
	@TableField(value = "obr")
	@Excel(name = "相机", width = 30)
	private Integer obr;
	/**
	 * 圈数
	*/
	@ApiModelProperty(notes = "")
	@TableField(value = "turnNumber")
	@Excel(name = "圈数", width = 30)
	private Integer turnNumber;
	/**
	 * 扫描时间
	*/
	@ApiModelProperty(notes = "")
	@TableField(value = "scanDate")
	@Excel(name = "扫描时间", width = 30, format = "yyyy-MM-dd HH:mm:ss")
	private Date scanDate;

	/**
	 * Formatted to the second like scanDate; the pattern only shapes the exported text, not the
	 * stored value.
	 */
	@ApiModelProperty(notes = "")
	@TableField(value = "recordDate")
	@Excel(name = "日期", width = 30, format = "yyyy-MM-dd HH:mm:ss")
	private Date recordDate;
	/**
	 * 上传状态
	*/
	@ApiModelProperty(notes = "")
	@TableField(value = "uploadStatus")
	@Excel(name = "上传状态", width = 30)
	private Integer uploadStatus;
	/**
	 * 落格原因
	*/
	@ApiModelProperty(notes = "落格原因")
	@TableField(value = "serverErrorCode")
	private Integer serverErrorCode;
	/**
	 * 落格原因描述
	*/
	@ApiModelProperty(notes = "落格原因描述")
	@TableField(value = "serverErrorReason")
	@Excel(name = "落格原因", width = 30)
	private String serverErrorReason;
	/**
	 * 交叉带errorCode
	*/
	@ApiModelProperty(notes = "交叉带errorCode")
	@TableField(value = "errorCodePLC")
	private Integer errorCodePLC;

	/**
	 * Stored in the table but not exported, so reports show only the scan and record times.
	 */
	@ApiModelProperty(notes = "")
	@TableField(value = "packetOnTime")
	private Date packetOnTime;

}
