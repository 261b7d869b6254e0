/*
 * Binds the client-config properties section into lists of client and station entries, using the
 * setters Lombok generates. Every field, including ports and the client_switch flag, is bound as
 * plain text.
 */
package com.brameto.wcs.wcs.business.config;

import java.util.List;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 配置文件的映射自动获取
 */
@Data
@Component
@ConfigurationProperties(prefix = "client-config")
public class ClientConfiguration {
    private static final Logger log = LoggerFactory.getLogger(ClientConfiguration.class);
    /**
     * Defaults to the text "false" when the property is absent. It is a String, not a boolean.
     */
    private String client_switch = "false";

    private List<client> clients;
    private List<station> stations;

    /**
     * The nested types are public static and have setters so the binder can create and fill each
     * list element.
     */
    @Data
    public static class client {
        private String id;
        private String lineId;
        private String ip;
        private String port;
        private String name;
        private String layer;
        private String linked_switches;
        private String type;
        private String stations;
        private String shape_station;
        private String barcode_station;
    }

    @Data
    public static class station {
        /**
         * 站场ID表示
         */
        private String id;
        /**
         * wms中表示的站点号
         */
        private String wms_station;
        private String outside_station;
        private String inside_station;
        private String shape_station;
        private String barcode_station;
        private String linked_switches;
        private String position;
    }
}
