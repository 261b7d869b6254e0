package com.brameto.wcs.wcs.netclient;

import com.alibaba.fastjson.JSONObject;
import com.brameto.common.decoder.Decoder;
import com.brameto.common.frameclient.IClient;
import com.brameto.common.thread.CounterThreadFactory;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.framework.business.annotation.NetFrameDecoder;
import com.brameto.wcs.framework.business.annotation.NetJsonHandler;
import com.brameto.wcs.framework.business.handler.JsonHandler;
import com.brameto.wcs.framework.transport.netclient.pipeline.OneBHeaderPipelineFactory;
import com.brameto.wcs.wcs.business.config.ClientConfiguration;
import com.brameto.wcs.wcs.handler.manager.LineInfoManager;
import com.brameto.wcs.wcs.handler.manager.MonitorManager;
import com.brameto.wcs.wcs.handler.manager.WmsStationManager;
import com.brameto.wcs.wcs.netclient.Pipeline.ClientJsonPipelineFactory;
import com.brameto.wcs.wcs.netclient.Pipeline.ClientModBusPipelineFactory;
import com.brameto.wcs.wcs.protocol.json.AutoErrorHandler;
import com.brameto.wcs.wcs.netclient.impl.IClientProtocol;
import com.brameto.wcs.wcs.netclient.modbus.ModbusReadErrorMessageHandler;
import com.brameto.wcs.wcs.netclient.modbus.ModbusReadMessageHandler;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Owns one TCP client per client-config.clients entry and connects them while the client switch
 * is on. An entry's type chooses the kind of client, and its id is the type, "-" and the configured
 * id (Modbus-PLC01):
 * Modbus (the default): each frame goes to the IClientProtocol named by its function code (byte 7)
 * in two hex digits;
 * Json: each request goes to the JsonHandler whose name equals its ServiceName, else to Error;
 * Frame: each frame goes to the Decoder named FrameCmd-0x plus its command byte in two hex digits.
 */
@Component
public class NetClientManager {
    private static final Logger log = LoggerFactory.getLogger(NetClientManager.class);

    private static final String MODBUS = "Modbus";

    private static final String JSON = "Json";

    private static final String FRAME = "Frame";

    @Resource
    private ClientConfiguration clientConfiguration;

    private final List<NetClient> clientList = new CopyOnWriteArrayList<>();

    private final Map<String, IClientProtocol> protocolDict = new ConcurrentHashMap<>();

    private final Map<String, JsonHandler> jsonHandlerDict = new ConcurrentHashMap<>();

    private final Map<String, Decoder> decoderDict = new ConcurrentHashMap<>();

    private NioClientSocketChannelFactory channelFactory;

    @PostConstruct
    public void init() {
        for (IClientProtocol protocol : new IClientProtocol[]{
                ModbusReadMessageHandler.getInstance(), ModbusReadErrorMessageHandler.getInstance()}) {
            protocolDict.put(protocol.getName(), protocol);
        }
        SpringUtils.getBeansWithAnnotation(NetJsonHandler.class).values().forEach(bean ->
                jsonHandlerDict.put(((JsonHandler) bean).getName(), (JsonHandler) bean));
        SpringUtils.getBeansWithAnnotation(NetFrameDecoder.class).values().forEach(bean ->
                decoderDict.put(((Decoder) bean).getName(), (Decoder) bean));
        channelFactory = new NioClientSocketChannelFactory(
                Executors.newCachedThreadPool(new CounterThreadFactory("NetClient-Boss")),
                Executors.newCachedThreadPool(new CounterThreadFactory("NetClient-Worker")));

        // The managers' maps must be filled before the first frame arrives; the stations find
        // their PLC client through the line info, so that comes first.
        List<ClientConfiguration.client> clients = clientConfiguration.getClients();
        for (ClientConfiguration.client config : clients == null ? List.<ClientConfiguration.client>of() : clients) {
            NetClient client = new NetClient(config);
            clientList.add(client);
            if (MODBUS.equals(client.type)) {
                SpringUtils.getBean(LineInfoManager.class).initLineInfo(config, client.getId());
            }
        }
        SpringUtils.getBean(WmsStationManager.class).initStationList();
        SpringUtils.getBean(MonitorManager.class).initStationList();
    }

    @PreDestroy
    public void destroy() {
        for (NetClient client : clientList) {
            Channel channel = client.channel;
            if (channel != null) {
                channel.close().awaitUninterruptibly();
            }
        }
        channelFactory.releaseExternalResources();
    }

    public boolean getClientSwitch() {
        return "true".equalsIgnoreCase(clientConfiguration.getClient_switch());
    }

    public List<IClient> getClientList() {
        return new ArrayList<>(clientList);
    }

    /**
     * Connects every client that is neither connected nor connecting; an absent device is logged
     * and tried again on the next check.
     */
    public void checkClientStatus() {
        if (!getClientSwitch()) {
            return;
        }
        for (NetClient client : clientList) {
            client.connect();
        }
    }

    /**
     * Hands a whole frame to the protocol named by its function code.
     */
    void dispatch(IClient client, byte[] frame) {
        if (frame.length < 8) {
            log.warn("[NetClientManager] Frame too short from {}: {} bytes", client.getId(), frame.length);
            return;
        }
        IClientProtocol protocol = protocolDict.get(String.format("%02X", frame[7] & 0xFF));
        if (protocol == null) {
            log.warn("[NetClientManager] No protocol for function code {} from {}", frame[7] & 0xFF, client.getId());
            return;
        }
        protocol.handleProtocol(client, frame);
    }

    /**
     * Hands a JSON request to the handler named by its ServiceName, else to the Error handler.
     */
    void dispatchJson(Channel channel, byte[] body) {
        JSONObject request = JSONObject.parseObject(new String(body, StandardCharsets.UTF_8));
        JsonHandler handler = jsonHandlerDict.get(String.valueOf(request.getString("ServiceName")));
        if (handler == null) {
            handler = jsonHandlerDict.get(AutoErrorHandler.NAME);
        }
        handler.handleRequest(channel, request);
    }

    /**
     * Hands a frame to the Decoder named by its command byte. OneBHeaderPipelineFactory's header is
     * two leading bytes and the length byte at index 2, which counts the bytes after it; the first
     * of those, index 3, opens the body, so it is the command byte.
     */
    void dispatchFrame(Channel channel, byte[] frame) {
        Decoder decoder = frame.length > 3 ? decoderDict.get(String.format("FrameCmd-0x%02X", frame[3] & 0xFF)) : null;
        if (decoder == null) {
            log.warn("[NetClientManager] No decoder for a frame of {} bytes", frame.length);
            return;
        }
        decoder.doDecode(channel, frame);
    }

    private class NetClient extends SimpleChannelUpstreamHandler implements IClient {
        private final String type;
        private final String id;
        private final InetSocketAddress address;
        private volatile Channel channel;
        private volatile boolean connecting;

        NetClient(ClientConfiguration.client config) {
            this.type = config.getType() == null ? MODBUS : config.getType();
            this.id = type + "-" + config.getId();
            this.address = new InetSocketAddress(config.getIp(), Integer.parseInt(config.getPort()));
        }

        private ChannelPipelineFactory pipelineFactory() {
            switch (type) {
                case JSON:
                    return new ClientJsonPipelineFactory(null, this);
                case FRAME:
                    return new OneBHeaderPipelineFactory(null, this);
                default:
                    return new ClientModBusPipelineFactory(null, this);
            }
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void send(byte[] content) {
            Channel current = channel;
            if (current != null && current.isConnected()) {
                current.write(ChannelBuffers.wrappedBuffer(content));
            }
        }

        void connect() {
            if (connecting || (channel != null && channel.isConnected())) {
                return;
            }
            connecting = true;
            ClientBootstrap bootstrap = new ClientBootstrap(channelFactory);
            bootstrap.setPipelineFactory(pipelineFactory());
            bootstrap.setOption("tcpNoDelay", true);
            bootstrap.setOption("connectTimeoutMillis", 3000);
            bootstrap.connect(address).addListener((ChannelFuture future) -> {
                if (future.isSuccess()) {
                    channel = future.getChannel();
                    log.info("[NetClientManager] {} connected to {}", id, address);
                } else {
                    log.error("[NetClientManager] {} cannot connect to {}: {}", id, address,
                            future.getCause() == null ? "cancelled" : future.getCause().getMessage());
                }
                connecting = false;
            });
        }

        @Override
        public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
            byte[] frame = (byte[]) e.getMessage();
            switch (type) {
                case JSON:
                    dispatchJson(e.getChannel(), frame);
                    break;
                case FRAME:
                    dispatchFrame(e.getChannel(), frame);
                    break;
                default:
                    dispatch(this, frame);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
            log.error("[NetClientManager] {} closed after an error: {}", id, e.getCause().getMessage());
            e.getChannel().close();
        }
    }
}
