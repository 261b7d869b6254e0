/*
 * JSON handler named Error whose handleRequest ignores its input and sends no reply, so any
 * request dispatched to it is silently absorbed.
 */
package com.brameto.wcs.wcs.protocol.json;

import com.brameto.wcs.framework.business.annotation.NetJsonHandler;
import com.brameto.wcs.framework.business.handler.JsonHandler;

import org.jboss.netty.channel.Channel;

@NetJsonHandler
public class AutoErrorHandler implements JsonHandler {
    public static final String NAME = "Error";
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void handleRequest(Channel connection, Object jsonData) {
        // do nothing
    }
}
