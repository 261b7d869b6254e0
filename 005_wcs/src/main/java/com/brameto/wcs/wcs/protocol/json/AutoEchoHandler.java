/*
 * JSON handler named AutoEcho that sends each request object straight back on the channel it came
 * in on. It uses the JsonResponseProxy supplied through its constructor.
 */
package com.brameto.wcs.wcs.protocol.json;

import com.alibaba.fastjson.JSONObject;
import com.brameto.wcs.framework.business.JsonResponseProxy;
import com.brameto.wcs.framework.business.annotation.NetJsonHandler;
import com.brameto.wcs.framework.business.handler.JsonHandler;

import org.jboss.netty.channel.Channel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NetJsonHandler
public class AutoEchoHandler implements JsonHandler {
    private static final Logger log = LoggerFactory.getLogger(AutoEchoHandler.class);
    private static final String NAME = "AutoEcho";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void handleRequest(Channel channel, Object content) {
        // The content must be a JSONObject or the cast fails. The object is committed unchanged,
        // so any ServiceName it carries is returned just as it was sent.
        JSONObject requestObj = (JSONObject) content;
        responseProxy.commitResponse(channel, requestObj);
    }

    private final JsonResponseProxy responseProxy;

    public AutoEchoHandler(JsonResponseProxy responseProxy) {
        this.responseProxy = responseProxy;
    }
}
