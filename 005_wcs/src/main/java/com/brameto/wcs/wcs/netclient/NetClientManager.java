package com.brameto.wcs.wcs.netclient;

import com.brameto.common.frameclient.IClient;
import com.brameto.common.thread.CounterThreadFactory;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.config.ClientConfiguration;
import com.brameto.wcs.wcs.handler.manager.LineInfoManager;
import com.brameto.wcs.wcs.handler.manager.MonitorManager;
import com.brameto.wcs.wcs.handler.manager.WmsStationManager;
import com.brameto.wcs.wcs.netclient.Pipeline.ClientModBusPipelineFactory;
import com.brameto.wcs.wcs.netclient.impl.IClientProtocol;
import com.brameto.wcs.wcs.netclient.modbus.ModbusReadErrorMessageHandler;
import com.brameto.wcs.wcs.netclient.modbus.ModbusReadMessageHandler;

import java.net.InetSocketAddress;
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
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Owns one TCP client per client-config.clients entry and connects them while the client switch
 * is on. A Modbus client's id is "Modbus-" plus its configured id, and each frame it receives goes
 * to the IClientProtocol named by the frame's function code (byte 7) in two hex digits.
 */
@Component
public class NetClientManager {
    private static final Logger log = LoggerFactory.getLogger(NetClientManager.class);

    private static final String MODBUS_PREFIX = "Modbus-";

    @Resource
    private ClientConfiguration clientConfiguration;

    private final List<NetClient> clientList = new CopyOnWriteArrayList<>();

    private final Map<String, IClientProtocol> protocolDict = new ConcurrentHashMap<>();

    private NioClientSocketChannelFactory channelFactory;

    @PostConstruct
    public void init() {
        for (IClientProtocol protocol : new IClientProtocol[]{
                ModbusReadMessageHandler.getInstance(), ModbusReadErrorMessageHandler.getInstance()}) {
            protocolDict.put(protocol.getName(), protocol);
        }
        channelFactory = new NioClientSocketChannelFactory(
                Executors.newCachedThreadPool(new CounterThreadFactory("NetClient-Boss")),
                Executors.newCachedThreadPool(new CounterThreadFactory("NetClient-Worker")));

        // The managers' station maps must be filled before the first frame arrives.
        SpringUtils.getBean(WmsStationManager.class).initStationList();
        SpringUtils.getBean(MonitorManager.class).initStationList();
        List<ClientConfiguration.client> clients = clientConfiguration.getClients();
        if (clients == null) {
            return;
        }
        for (ClientConfiguration.client config : clients) {
            NetClient client = new NetClient(MODBUS_PREFIX + config.getId(), config.getIp(), Integer.parseInt(config.getPort()));
            clientList.add(client);
            SpringUtils.getBean(LineInfoManager.class).initLineInfo(config, client.getId());
        }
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

    private class NetClient extends SimpleChannelUpstreamHandler implements IClient {
        private final String id;
        private final InetSocketAddress address;
        private volatile Channel channel;
        private volatile boolean connecting;

        NetClient(String id, String ip, int port) {
            this.id = id;
            this.address = new InetSocketAddress(ip, port);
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
            bootstrap.setPipelineFactory(new ClientModBusPipelineFactory(null, this));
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
            dispatch(this, (byte[]) e.getMessage());
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
            log.error("[NetClientManager] {} closed after an error: {}", id, e.getCause().getMessage());
            e.getChannel().close();
        }
    }
}
