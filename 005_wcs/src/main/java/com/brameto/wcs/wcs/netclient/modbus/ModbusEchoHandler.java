/*
 * Answers each Modbus frame routed to it by writing the same bytes straight back to the sending
 * client. handleProtocol casts the message to a byte array, logs its hex form through
 * printMessageReceived, then passes the untouched array to sendClient. Both logging steps read
 * their on/off switch from the BasicConfigManger bean on every message rather than keeping a copy.
 * getInstance returns one shared instance built lazily by the holder class.
 */
package com.brameto.wcs.wcs.netclient.modbus;

import com.brameto.common.frameclient.IClient;
import com.brameto.common.utils.StringUtil;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.config.BasicConfigManger;
import com.brameto.wcs.wcs.netclient.impl.IClientProtocol;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModbusEchoHandler implements IClientProtocol {

    private static final Logger log = LoggerFactory.getLogger(ModbusEchoHandler.class);
    public static final String NAME = "00";

    /**
     * The JVM initialises this nested holder on the first getInstance call, so the single instance
     * is created once without any locking.
     */
    private static class ProtocolHolder {
        private static final ModbusEchoHandler INSTANCE = new ModbusEchoHandler();
    }

    public static ModbusEchoHandler getInstance() {
        return ModbusEchoHandler.ProtocolHolder.INSTANCE;
    }

    private ModbusEchoHandler() { }
    @Override
    public String getName() {
        return NAME;
    }
    @Override
    public void handleProtocol(IClient client, Object message) {
        try{
            // A message that is not a byte array throws ClassCastException here; the catch below
            // logs only its message, and nothing is echoed.
            byte[] content = (byte[])message;
            //输出日志
            printMessageReceived(client, StringUtil.byteToHexString(content));
            // 将收到的content原样发送回客户端，进行回显
            sendClient(client, content);

        }catch(Exception ex){
            log.error("[ModbusEchoHandler.handleProtocol] Catch Exception : {}",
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
        // A null client gets no reply and no error. The receive log before this swallows its own
        // exceptions, so a null client still lets the call reach this check.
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
            boolean currentStatus = SpringUtils.getBean(BasicConfigManger.class).isModbus_receive_message_print_switch();
            if(currentStatus){
                StringBuilder info = new StringBuilder("[ModbusEchoHandler.printMessageReceived] -- ");
                info.append("[Client:").append(client.getId()).append("],")
                        .append("[Message:").append(message).append("]");
                log.debug(info.toString());
            }
        }catch(Exception e){
        }
    }


}
