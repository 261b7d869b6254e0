/*
 * Holds the WMS service address and the line-station interface paths, which Spring Boot fills from
 * configuration properties under the "wms" prefix.
 */
package com.brameto.wcs.wcs.business.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "wms")
public class WMSConfiguration {

    //WMS服务地址
    private String wms_address;

    //线路工位的PC的扫码sn上传接口
    private String wms_line_scan_info;

    //线路工位的PC的工位解锁接口
    private String wms_line_station_unlock;

    //线路工位的PC的工位进车申请
    private String wms_line_station_in;

    //线路工位的PC的工位出车申请
    private String wms_line_station_out;

    //线路工位记录异常事件
    private String wms_line_error_record;
}
