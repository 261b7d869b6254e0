package com.brameto.common.decoder;

import org.jboss.netty.channel.Channel;

/**
 * Handles one kind of incoming frame; getName() is the key frames are routed by.
 */
public interface Decoder {

    String getName();

    void doDecode(Channel connection, Object message);
}
