/*
 * Decoder named FrameCmd-0xFF that echoes a received frame back. It wraps the message as Content
 * in a JSON object with ServiceName EchoFrame and commits it on the same channel through
 * JsonResponseProxy.
 */
package com.brameto.wcs.wcs.protocol.decoder;

import com.alibaba.fastjson.JSONObject;
import com.brameto.common.decoder.Decoder;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.framework.business.JsonResponseProxy;
import com.brameto.wcs.framework.business.annotation.NetFrameDecoder;

import org.jboss.netty.channel.Channel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NetFrameDecoder
public class EchoTestDecoder implements Decoder {
    private static final Logger log = LoggerFactory.getLogger(EchoTestDecoder.class);
    @Override
    public void doDecode(Channel connection, Object message) {
        JSONObject echoObj = new JSONObject();
        // EchoFrame matches the name returned by EchoTestEncoder, which reads Content back out as
        // bytes.
        echoObj.put("ServiceName", "EchoFrame");
        echoObj.put("Content", message);
        JsonResponseProxy responseProxy = SpringUtils.getBean(JsonResponseProxy.class);
        responseProxy.commitResponse(connection, echoObj);
    }

    @Override
    public String getName() {
        return "FrameCmd-0xFF";
    }
}
