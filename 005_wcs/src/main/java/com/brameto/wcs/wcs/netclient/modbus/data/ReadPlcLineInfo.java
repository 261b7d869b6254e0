package com.brameto.wcs.wcs.netclient.modbus.data;

import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 读取PLC写相关数据
 */
@Data
public class ReadPlcLineInfo implements Serializable {

    /**
     * The class is Serializable with a fixed version ID, so serialized copies still load after
     * fields are added or removed. Added fields come back as 0, false or null, and values of
     * removed fields are dropped without any error.
     */
    private static final long serialVersionUID = 1L;

    //客户端唯一id
    private String clientOnlyId;    //客户端唯一id
    private Timestamp readDataTime;    //读取时间
    private String driveCode;   //线体副编号 001 002 003
    /**
     * This flag is a String holding "1" or "0", so compare it as text. A null value means it was
     * never set.
     */
    private String readFlag;      //1表示有效读取，0表示无效读取
    /**
     * Like readFlag, this is a "1" or "0" string and is null until it is set.
     */
    private String readDataLegal;    //1表示数据合理，0表示数据不合理

    //基本状态数据
    private int faultCode;      //堆垛机故障编号
    private String stationCode;     //当前位置
    /**
     * The direction is stored as a string code, so compare it as text.
     */
    private String runDirection;     //运行方向 1x  2y  3z
    private String taskNumber;    //堆垛机执行的任务序号，也就是任务池序号
    private String startStation;   //任务起始站，1-10
    private String endStation;   //任务结束站，1-10

    private String autoDoorNumber;     //堆垛机所处的门号  1-10 0
    /**
     * The switch state is a two-character string code. Compare the whole string, not a number.
     */
    private String autoDoorSwitch;    //门切换  00 默认，无未尽动作  01未知 11成功 02未知 12成功

    //系统相关
    private boolean sysManualMode;    //手动模式
    private boolean sysAutoModeLocal;  //自动模式 本控
    private boolean sysAutoModeRemote;  //自动模式 远控
    /**
     * There are five emergency flags, and this class does not derive any one of them from the
     * others. Each must be set separately, and checks for any emergency must test all of them.
     */
    private boolean sysEmergency;      //急停状态
    private boolean sysEmergency_01;   //急停状态
    private boolean sysEmergency_02;   //急停状态
    private boolean sysEmergency_03;   //急停状态
    private boolean sysEmergencyBackup;  //急停状态备份
    /**
     * This is an int, so a new object reads 0 here until a value is set. Code checking the
     * heartbeat for change must allow for that starting value.
     */
    private int intHeartbeat;         //PLC心跳包

    private int backupNumber;      //取货点位

    //站台信息 站台是否可以操作状态 站台是否请求状态

    //1
    private int stationTrayNumber_01;      //站台有效编号
    private boolean stationValidGoods_01;       //站台有货空闲可工作状态
    private boolean stationValidRun_01;  //站台自动化运行状态
    private boolean stationValidSet_01;       //有效可放标记位
    private boolean stationValidGet_01;       //允许出货标记位
    private boolean stationValidFault_01;     //有效故障标记位
    /**
     * Only station groups 01 and 03 carry in and out request flags. The other groups and the L1
     * and R2 shelves have no such field, so request handling cannot loop over every group.
     */
    private boolean stationInRequest_01; //入站请求 1
    private boolean stationOutRequest_01; //出站请求 2

    //2 3 电柜 5-1到3
    private int stationTrayNumber_02;       //站台有效编号
    private boolean stationValidGoods_02;        //站台有货空闲可工作状态
    private boolean stationValidRun_02;   //站台自动化运行状态
    private boolean stationValidSet_02;        //有效可放标记位
    private boolean stationValidGet_02;        //允许出货标记位
    private boolean stationValidFault_02;      //有效故障标记位

    //4 5 电柜 5-1到3
    private int stationTrayNumber_03;      //站台有效编号
    private boolean stationValidGoods_03;       //站台有货空闲可工作状态
    private boolean stationValidRun_03;  //站台自动化运行状态
    private boolean stationValidSet_03;       //有效可放标记位
    private boolean stationValidGet_03;       //允许出货标记位
    private boolean stationValidFault_03;     //有效故障标记位
    private boolean stationInRequest_03; //入站请求
    private boolean stationOutRequest_03; //出站请求

    //6 手动出货  门口
    private int stationTrayNumber_04;      //站台有效编号
    private boolean stationValidGoods_04;       //站台有货空闲可工作状态
    private boolean stationValidRun_04;  //站台自动化运行状态
    private boolean stationValidSet_04;       //有效可放标记位
    private boolean stationValidGet_04;       //允许出货标记位
    private boolean stationValidFault_04;     //有效故障标记位

    //7 8 电柜 5-7
    private int stationTrayNumber_05;      //站台有效编号
    private boolean stationValidGoods_05;       //站台有货空闲可工作状态
    private boolean stationValidRun_05;  //站台自动化运行状态
    private boolean stationValidSet_05;       //有效可放标记位
    private boolean stationValidGet_05;       //允许出货标记位
    private boolean stationValidFault_05;     //有效故障标记位

    //9 10 电柜 5-7
    private int stationTrayNumber_06;      //站台有效编号
    private boolean stationValidGoods_06;       //站台有货空闲可工作状态
    private boolean stationValidRun_06;  //站台自动化运行状态
    private boolean stationValidSet_06;       //有效可放标记位
    private boolean stationValidGet_06;       //允许出货标记位
    private boolean stationValidFault_06;     //有效故障标记位

    //11 12
    private int stationTrayNumber_07;      //站台有效编号
    private boolean stationValidGoods_07;       //站台有货空闲可工作状态
    private boolean stationValidRun_07;  //站台自动化运行状态
    private boolean stationValidSet_07;       //有效可放标记位
    private boolean stationValidGet_07;       //允许出货标记位
    private boolean stationValidFault_07;     //有效故障标记位

    //13 14
    private int stationTrayNumber_08;      //站台有效编号
    private boolean stationValidGoods_08;       //站台有货空闲可工作状态
    private boolean stationValidRun_08;  //站台自动化运行状态
    private boolean stationValidSet_08;       //有效可放标记位
    private boolean stationValidGet_08;       //允许出货标记位
    private boolean stationValidFault_08;     //有效故障标记位

    //15 16
    private int stationTrayNumber_09;      //站台有效编号
    private boolean stationValidGoods_09;       //站台有货空闲可工作状态
    private boolean stationValidRun_09;  //站台自动化运行状态
    private boolean stationValidSet_09;       //有效可放标记位
    private boolean stationValidGet_09;       //允许出货标记位
    private boolean stationValidFault_09;     //有效故障标记位

    //17 18 电柜 5-13
    private int stationTrayNumber_10;      //站台有效编号
    private boolean stationValidGoods_10;       //站台有货空闲可工作状态
    private boolean stationValidRun_10;  //站台自动化运行状态
    private boolean stationValidSet_10;       //有效可放标记位
    private boolean stationValidGet_10;       //允许出货标记位
    private boolean stationValidFault_10;     //有效故障标记位

    // L1架子
    private int stationTrayNumber_L1_1;      //站台有效编号
    private boolean stationValidGoods_L1_1;       //站台有货空闲可工作状态
    private boolean stationValidRun_L1_1;  //站台自动化运行状态
    private boolean stationValidSet_L1_1;       //有效可放标记位
    private boolean stationValidGet_L1_1;       //允许出货标记位
    private boolean stationValidFault_L1_1;     //有效故障标记位

    private int stationTrayNumber_L1_2;      //站台有效编号
    private boolean stationValidGoods_L1_2;       //站台有货空闲可工作状态
    private boolean stationValidRun_L1_2;  //站台自动化运行状态
    private boolean stationValidSet_L1_2;       //有效可放标记位
    private boolean stationValidGet_L1_2;       //允许出货标记位
    private boolean stationValidFault_L1_2;     //有效故障标记位

    private int stationTrayNumber_L1_3;      //站台有效编号
    private boolean stationValidGoods_L1_3;       //站台有货空闲可工作状态
    private boolean stationValidRun_L1_3;  //站台自动化运行状态
    private boolean stationValidSet_L1_3;       //有效可放标记位
    private boolean stationValidGet_L1_3;       //允许出货标记位
    private boolean stationValidFault_L1_3;     //有效故障标记位

    private int stationTrayNumber_L1_4;      //站台有效编号
    private boolean stationValidGoods_L1_4;       //站台有货空闲可工作状态
    private boolean stationValidRun_L1_4;  //站台自动化运行状态
    private boolean stationValidSet_L1_4;       //有效可放标记位
    private boolean stationValidGet_L1_4;       //允许出货标记位
    private boolean stationValidFault_L1_4;     //有效故障标记位

    private int stationTrayNumber_L1_5;      //站台有效编号
    private boolean stationValidGoods_L1_5;       //站台有货空闲可工作状态
    private boolean stationValidRun_L1_5;  //站台自动化运行状态
    private boolean stationValidSet_L1_5;       //有效可放标记位
    private boolean stationValidGet_L1_5;       //允许出货标记位
    private boolean stationValidFault_L1_5;     //有效故障标记位

    private int stationTrayNumber_L1_6;      //站台有效编号
    private boolean stationValidGoods_L1_6;       //站台有货空闲可工作状态
    private boolean stationValidRun_L1_6;  //站台自动化运行状态
    private boolean stationValidSet_L1_6;       //有效可放标记位
    private boolean stationValidGet_L1_6;       //允许出货标记位
    private boolean stationValidFault_L1_6;     //有效故障标记位

    private int stationTrayNumber_L1_7;      //站台有效编号
    private boolean stationValidGoods_L1_7;       //站台有货空闲可工作状态
    private boolean stationValidRun_L1_7;  //站台自动化运行状态
    private boolean stationValidSet_L1_7;       //有效可放标记位
    private boolean stationValidGet_L1_7;       //允许出货标记位
    private boolean stationValidFault_L1_7;     //有效故障标记位

    // R2架子
    private int stationTrayNumber_R2_1;      //站台有效编号
    private boolean stationValidGoods_R2_1;       //站台有货空闲可工作状态
    private boolean stationValidRun_R2_1;  //站台自动化运行状态
    private boolean stationValidSet_R2_1;       //有效可放标记位
    private boolean stationValidGet_R2_1;       //允许出货标记位
    private boolean stationValidFault_R2_1;     //有效故障标记位

    private int stationTrayNumber_R2_2;      //站台有效编号
    private boolean stationValidGoods_R2_2;       //站台有货空闲可工作状态
    private boolean stationValidRun_R2_2;  //站台自动化运行状态
    private boolean stationValidSet_R2_2;       //有效可放标记位
    private boolean stationValidGet_R2_2;       //允许出货标记位
    private boolean stationValidFault_R2_2;     //有效故障标记位

    private int stationTrayNumber_R2_3;      //站台有效编号
    private boolean stationValidGoods_R2_3;       //站台有货空闲可工作状态
    private boolean stationValidRun_R2_3;  //站台自动化运行状态
    private boolean stationValidSet_R2_3;       //有效可放标记位
    private boolean stationValidGet_R2_3;       //允许出货标记位
    private boolean stationValidFault_R2_3;     //有效故障标记位

    private int stationTrayNumber_R2_4;      //站台有效编号
    private boolean stationValidGoods_R2_4;       //站台有货空闲可工作状态
    private boolean stationValidRun_R2_4;  //站台自动化运行状态
    private boolean stationValidSet_R2_4;       //有效可放标记位
    private boolean stationValidGet_R2_4;       //允许出货标记位
    private boolean stationValidFault_R2_4;     //有效故障标记位

    private int stationTrayNumber_R2_5;      //站台有效编号
    private boolean stationValidGoods_R2_5;       //站台有货空闲可工作状态
    private boolean stationValidRun_R2_5;  //站台自动化运行状态
    private boolean stationValidSet_R2_5;       //有效可放标记位
    private boolean stationValidGet_R2_5;       //允许出货标记位
    private boolean stationValidFault_R2_5;     //有效故障标记位

    private int stationTrayNumber_R2_6;      //站台有效编号
    private boolean stationValidGoods_R2_6;       //站台有货空闲可工作状态
    private boolean stationValidRun_R2_6;  //站台自动化运行状态
    private boolean stationValidSet_R2_6;       //有效可放标记位
    private boolean stationValidGet_R2_6;       //允许出货标记位
    private boolean stationValidFault_R2_6;     //有效故障标记位

    private int stationTrayNumber_R2_7;      //站台有效编号
    private boolean stationValidGoods_R2_7;       //站台有货空闲可工作状态
    private boolean stationValidRun_R2_7;  //站台自动化运行状态
    private boolean stationValidSet_R2_7;       //有效可放标记位
    private boolean stationValidGet_R2_7;       //允许出货标记位
    private boolean stationValidFault_R2_7;     //有效故障标记位
    //发动机状态
    private int stationValidShapeTotal_01;      //货物总识别值
    private boolean stationValidShapeUp_01;       //货物顶部识别有无
    private boolean stationValidShapeBefore_01;  //货物前部识别有无
    private boolean stationValidShapeAfter_01;       //货物后部识别有无
    private boolean stationValidShapeLeft_01;       //货物左部识别有无
    private boolean stationValidShapeRight_01;     //货物右部识别有无
    /**
     * Only 1 and 2 are described. The int default of 0 stays until a value is set, so code reading
     * this must handle values other than 1 and 2.
     */
    private int stationHeightType_01;      //货物高度标志 1 大发动机  2 小发动机

    private int stationValidShapeTotal_02;      //货物总识别值
    private boolean stationValidShapeUp_02;       //货物顶部识别有无
    private boolean stationValidShapeBefore_02;  //货物前部识别有无
    private boolean stationValidShapeAfter_02;       //货物后部识别有无
    private boolean stationValidShapeLeft_02;       //货物左部识别有无
    private boolean stationValidShapeRight_02;     //货物右部识别有无
    private int stationHeightType_02;      //货物高度标志 1 大发动机  2 小发动机

    private int stationValidShapeTotal_03;      //货物总识别值
    private boolean stationValidShapeUp_03;       //货物顶部识别有无
    private boolean stationValidShapeBefore_03;  //货物前部识别有无
    private boolean stationValidShapeAfter_03;       //货物后部识别有无
    private boolean stationValidShapeLeft_03;       //货物左部识别有无
    private boolean stationValidShapeRight_03;     //货物右部识别有无
    private int stationHeightType_03;      //货物高度标志 1 大发动机  2 小发动机

    //条码值
    private int barCodeValid_01;
    /**
     * This is null until set. Check it for null before any string operation.
     */
    private String barcode_01;
    /**
     * This starts as a non-null empty string, while barcode_01 starts as null. Code reading the
     * two fields must handle the different defaults.
     */
    private String barcode_station_01 = "";
    private int barCodeValid_02;
    private String barcode_02;
    /**
     * Same default as barcode_station_01: this is non-null on a new object, but barcode_02 is not.
     */
    private String barcode_station_02 = "";
    private int barCodeValid_03;
    private String barcode_03;
    /**
     * Same default as barcode_station_01: this is non-null on a new object, but barcode_03 is not.
     */
    private String barcode_station_03 = "";

    // 01 进门
    private boolean safetyDoorOpenRequest_01;    //安全门开门请求
    private boolean safetyDoorLockStatus_01;     //安全门锁状态
    private boolean safetyDoorSwitchStatus_01;   //安全门位置状态
    private boolean safetyDoorResetRequest_01;   //安全门复位请求
    // 02 出门
    private boolean safetyDoorOpenRequest_02;    //安全门开门请求
    private boolean safetyDoorLockStatus_02;     //安全门锁状态
    private boolean safetyDoorSwitchStatus_02;   //安全门位置状态
    private boolean safetyDoorResetRequest_02;   //安全门复位请求
}
