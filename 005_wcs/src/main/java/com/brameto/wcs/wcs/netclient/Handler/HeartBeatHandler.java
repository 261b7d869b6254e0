/*
 * Exposes one shared handler under the protocol name "EchoHD"; the nested holder class creates it
 * lazily on the first getInstance call, and JVM class initialization makes that creation happen
 * once.
 */
package com.brameto.wcs.wcs.netclient.Handler;

import com.brameto.common.frameclient.IClient;
import com.brameto.wcs.wcs.netclient.impl.IClientProtocol;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeartBeatHandler implements IClientProtocol {
    private static final Logger log = LoggerFactory.getLogger(HeartBeatHandler.class);
    public static final String NAME = "EchoHD";

    /**
     * Private, so getInstance is the only way to obtain the handler.
     */
    private HeartBeatHandler() {
    }
    public String getName()
    {
        return NAME;
    }

    public void handleProtocol(IClient client, Object message)
    {
    }

    private static class ProtocolHolder
    {
        private static final HeartBeatHandler INSTANCE = new HeartBeatHandler();
    }

    public static HeartBeatHandler getInstance()
    {
        return ProtocolHolder.INSTANCE;
    }
}
