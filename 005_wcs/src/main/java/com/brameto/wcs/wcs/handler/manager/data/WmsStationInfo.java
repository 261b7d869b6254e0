/*
 * Holds one station's settings as a serializable bean, along with per-instance working state: a
 * handling lock that starts false, a read-barcode string that starts empty and a shape-validation
 * switch that starts off.
 */
package com.brameto.wcs.wcs.handler.manager.data;

import lombok.Data;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The generated equals and hashCode include handleLock, and AtomicBoolean compares by identity, so
 * two copies are equal only when they share the same lock object.
 */
@Data
public class WmsStationInfo implements Serializable {
    /**
     * 站台id, 主键
     */
    private String id;
    /**
     * 站台编号
     */
    private String wms_station;
    /**
     * 外侧站台
     */
    private String outside_station;
    /**
     * 内侧站台
     */
    private String inside_station;
    /**
     * 轻型  中型  重型
     */
    private String shape_station;
    /**
     * 要求站台的条码与实际读取不一致时,是否停止搬运流程, 1: 停止
     */
    private String barcode_station;
    /**
     * 1 : xb002  2:xb004
     */
    private String linked_switches;
    /**
     * 站台的位置
     */
    private String position;
    /**
     * 只是客户端的id, 用于区别对应的值
     */
    private String clientOnlyId;
    /**
     * 类型处理锁
     */
    private AtomicBoolean handleLock = new AtomicBoolean(false);
    /**
     * 读卡列表
     */
    private String readBarcode = "";
    /**
     * 站台校验形状总开关
     */
    private boolean stationValidShapeTotal = false;
}
