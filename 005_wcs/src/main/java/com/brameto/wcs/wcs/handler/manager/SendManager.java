/*
 * Pushes raw Modbus TCP frames to connected network clients, either to every client or to one
 * chosen by id. Both send methods first check the global client switch held by NetClientManager
 * and drop null or empty buffers. They then walk the live client list and send only to clients
 * whose id, before the first "-", contains "Modbus". A debug hex dump of each frame is logged when
 * the configured print switch is on, except for frames that isHeartbeatPacket recognises, so the
 * repeated heartbeat reply does not flood the log.
 */
package com.brameto.wcs.wcs.handler.manager;

import com.brameto.common.frameclient.IClient;
import com.brameto.common.utils.StringUtil;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.config.BasicConfigManger;
import com.brameto.wcs.wcs.netclient.NetClientManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @description: 发送信息管理类 放入Spring容器管理
 */
@Component
public class SendManager {
    private static final Logger log = LoggerFactory.getLogger(SendManager.class);

    /**
     * 发送给所有 Modbus TCP 客户端
     */
    public void SendToAllModBus(byte[] contentBuf) {
        //判断总开关
        boolean clientSwitch = SpringUtils.getBean(NetClientManager.class).getClientSwitch();
        // The switch is read fresh on every call, so turning it off stops later sends without
        // touching the client list.
        if (!clientSwitch) {
            //关闭时不发送
            return;
        }
        //判断发送消息是否为空或者是为0
        if ((contentBuf == null) || contentBuf.length == 0) {
            return;
        }
        //判断是否为触发心跳反馈通讯报文格式，用于过滤反复打印
        boolean isHeartbeat = isHeartbeatPacket(contentBuf);
        //获取所有已经连接客户端列表
        for (IClient client : SpringUtils.getBean(NetClientManager.class).getClientList()) {
            String clientId = client.getId();
            // Only the text before the first "-" is tested: "Modbus-PLC1" is sent to, while
            // "Tcp-Modbus" splits to "Tcp" and is skipped; an id with no "-" is tested whole.
            String[] clientName = clientId.split("-");
            //客户端名称通讯方式是Modbus的才会进行发送
            if (clientName[0] != null && clientName[0].contains("Modbus")) {
                // The print switch is looked up for each matching client, so a configuration
                // change can take effect partway through one broadcast.
                boolean currentStatus = SpringUtils.getBean(BasicConfigManger.class).isModbus_send_message_print_switch();
                if (currentStatus && !isHeartbeat) {
                    String contentStr = StringUtil.byteToHexString(contentBuf);
                    log.debug("[SendManager] Message sent {} : {}", client.getId(), contentStr);
                }
                // The frame is sent whether or not it was logged; the heartbeat test only decides
                // logging.
                client.send(contentBuf);
            }
        }
    }

    /**
     * 发送给指定 Modbus TCP 客户端
     *
     * @param contentBuf   -发送命令
     * @param clientOnlyId - Modbus TCP 客户端
     */
    public void SendToModBus(byte[] contentBuf, String clientOnlyId) {
        //判断总开关
        boolean clientSwitch = SpringUtils.getBean(NetClientManager.class).getClientSwitch();
        if (!clientSwitch) {
            //关闭时不发送
            return;
        }
        //判断发送消息是否为空或者是为0
        if ((contentBuf == null) || contentBuf.length == 0) {
            return;
        }
        //客户端唯一标识为空时，不进行发送
        if (clientOnlyId == null) {
            return;
        }
        //判断是否为触发心跳反馈通讯报文格式，用于过滤反复打印
        boolean isHeartbeat = isHeartbeatPacket(contentBuf);
        //获取所有已经连接客户端列表
        for (IClient client : SpringUtils.getBean(NetClientManager.class).getClientList()) {
            String clientId = client.getId();
            //找到目标客户端
            if (clientOnlyId.equalsIgnoreCase(clientId)) {
                String[] clientName = clientId.split("-");
                //客户端名称通讯方式是Modbus的才会进行发送
                if (clientName[0] != null && clientName[0].contains("Modbus")) {
                    boolean currentStatus = SpringUtils.getBean(BasicConfigManger.class).isModbus_send_message_print_switch();
                    if (currentStatus && !isHeartbeat) {
                        String contentStr = StringUtil.byteToHexString(contentBuf);
                        log.debug("[SendManager] Message sent {} : {}", client.getId(), contentStr);
                    }
                    client.send(contentBuf);
                }
            }
        }
    }

    /**
     * 验证报文是否为心跳链接报文
     *
     * @param content -完整报文
     */
    private boolean isHeartbeatPacket(byte[] content) {
        // Compares fixed byte positions of a Modbus TCP frame: index 7 must be function code 0x03,
        // indices 8 and 9 must be zero, and indices 10 and 11 must equal 0x00 and 0x78. Frames
        // shorter than 12 bytes are never heartbeats, and any exception becomes false, so this
        // check cannot stop a send.
        try {
            // 基本长度检查
            if (content == null || content.length < 12) {
                return false;
            }
            //功能码为 0x03 === 3
            if (content[7] != 0x03) {
                return false;
            }
            //第9、10字节为 0x0000
            if (content[8] != 0x00 || content[9] != 0x00) {
                return false;
            }
            //第11、12字节为 0x0078
            if (content[10] != 0x00 || content[11] != 0x78) {
                return false;
            }
            //其余全部判断通过返回true
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
