/*
 * Maps sys_version_info, a table of version strings with integer ids generated by the database.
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
@TableName("sys_version_info")
@ApiModel("版本信息")
public class SysVersionInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty(notes = "id")
    private Integer id;
    /**
     * Free text; nothing here checks its format or orders versions.
     */
    @ApiModelProperty(notes = "版本号")
    private String version;
}
