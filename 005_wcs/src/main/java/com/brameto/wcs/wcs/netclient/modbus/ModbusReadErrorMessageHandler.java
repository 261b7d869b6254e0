/*
 * Logs incoming Modbus frames registered under the key "83" and sends nothing back. handleProtocol
 * casts the message to a byte array and hands its hex string to printMessageReceived. Any failure,
 * such as a message that is not a byte array, is caught and logged with its message only. Unlike
 * the echo handler, the receive log here is written at debug level on every frame without checking
 * a configuration switch. getInstance returns one lazily created instance held by the nested
 * holder class.
 */
package com.brameto.wcs.wcs.netclient.modbus;

import com.brameto.common.frameclient.IClient;
import com.brameto.common.utils.StringUtil;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.config.BasicConfigManger;
import com.brameto.wcs.wcs.netclient.impl.IClientProtocol;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述：Modbus 故障代码处理器
 *
 */

public class ModbusReadErrorMessageHandler implements IClientProtocol {
    private static final Logger log = LoggerFactory.getLogger(ModbusReadErrorMessageHandler.class);
    public static final String NAME = "83";

    private static class ProtocolHolder {
        private static final ModbusReadErrorMessageHandler INSTANCE = new ModbusReadErrorMessageHandler();
    }

    public static ModbusReadErrorMessageHandler getInstance() {
        return ProtocolHolder.INSTANCE;
    }

    private ModbusReadErrorMessageHandler() { }
    @Override
    public String getName() {
        return NAME;
    }
    @Override
    public void handleProtocol(IClient client, Object message) {
        try{
            // The cast fails for any non-byte-array message, and the catch below turns that into a
            // single error log line.
            byte[] content = (byte[])message;
            //输出日志
            printMessageReceived(client, StringUtil.byteToHexString(content));


        }catch(Exception ex){
            log.error("[ModbusReadErrorMessageHandler.handleProtocol] Catch Exception : {}",
                    ex.getMessage());

        }
    }

    /**
     * 将内容发送回Client端，按配置开关输出发送日志
     * @param client
     *       客户端接口
     * @param content
     *        Modbus 回传的内容数组
     */
    private void sendClient(IClient client , byte[] content) {
        if (null != client) {
            boolean currentStatus = SpringUtils.getBean(BasicConfigManger.class).isModbus_send_message_print_switch();
            if(currentStatus){
                log.debug("[ModbusEchoHandler.send] Send to Modbus. [client:{}],[content:{}]",
                        client.getId(),
                        StringUtil.byteToHexString(content)
                );
            }
            client.send(content);
        }
    }

    private void printMessageReceived(IClient client, String message) {
        try{
            // Exceptions here, including a NullPointerException from a null client, are swallowed,
            // so a failed log line produces no error entry at all.
            StringBuilder info = new StringBuilder("[ModbusReadErrorMessageHandler.printMessageReceived] Received Error Message -- ");
            info.append("[Client:").append(client.getId()).append("],")
                    .append("[Message:").append(message).append("]");
            log.debug(info.toString());
        }catch(Exception e){
        }
    }
}
