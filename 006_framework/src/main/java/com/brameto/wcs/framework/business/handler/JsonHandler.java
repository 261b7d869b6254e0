package com.brameto.wcs.framework.business.handler;

import org.jboss.netty.channel.Channel;

/**
 * Handles the JSON requests whose ServiceName equals getName().
 */
public interface JsonHandler {

    String getName();

    void handleRequest(Channel channel, Object content);
}
