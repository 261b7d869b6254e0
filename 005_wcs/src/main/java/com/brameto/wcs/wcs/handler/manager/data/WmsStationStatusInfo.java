package com.brameto.wcs.wcs.handler.manager.data;

import lombok.Data;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 类描述: 终端状态信息
 */
@Data
public class WmsStationStatusInfo implements Serializable {

    /**
     * 站台id
     */
    private String id;
    /**
     * 站台号
     */
    private String wms_station;
    /**
     * 1: 要求站台编码和实际读到的编码匹配, 如果不匹配则流程挂起
     */
    private String barcode_station;

    /**
     * wms货品区域校验是否存在
     */
    private AtomicBoolean stationValidGoods = new AtomicBoolean(false);
    /**
     * wms肉搬店
     */
    private AtomicBoolean stationShop = new AtomicBoolean(false);

    /**
     * 最后一次站台的条码
     */
    private String barcode;

    /**
     * 站台形状校验开关
     */
    private boolean stationValidShapeTotal = false;
    /**
     * 站台形状：高度
     */
    private boolean stationValidShapeUp = false;
    /**
     * 站台形状：宽度
     */
    private boolean stationValidShapeBefore = false;
    /**
     * 站台形状: 穿透距离
     */
    private boolean stationValidShapeAfter = false;

    /**
     * 站台形状:左
     */
    private boolean stationValidShapeLeft = false;
    /**
     * 站台形状: 右
     */
    private boolean stationValidShapeRight = false;

    /**
     * 启动类型: init : 初始化 leftXb002Close: 2楼XB关闭启动, TMS的下任务的时候不启动
     */
    private String startType = "init";

}
