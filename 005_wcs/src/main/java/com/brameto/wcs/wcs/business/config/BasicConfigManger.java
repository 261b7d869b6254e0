/*
 * A Spring bean holding runtime switches that control printing of sent Modbus messages, received
 * messages and read info, plus one string parameter. Lombok generates the accessors, and every
 * switch starts off false.
 */
package com.brameto.wcs.wcs.business.config;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 *  基础配置管理类
 */
@Data
@Component
public class BasicConfigManger {
    private static final Logger log = LoggerFactory.getLogger(BasicConfigManger.class);
    private boolean modbus_send_message_print_switch = false;
    private boolean modbus_receive_message_print_switch = false;
    private boolean modbus_read_info_print_switch = false;
    private String  random_param = "0";

}
