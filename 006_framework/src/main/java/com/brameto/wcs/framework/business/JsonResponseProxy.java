/*
 * Sends a JSON response back down a Netty channel. commitResponse reads ServiceName and scans the
 * beans carrying NetFrameEncoder for the first Encoder whose name equals it, then uses that
 * encoder's frame bytes. With no match, or a match that returns null, the response is written as
 * its JSON text in UTF-8.
 */
package com.brameto.wcs.framework.business;

import com.alibaba.fastjson.JSONObject;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.framework.business.annotation.NetFrameEncoder;
import com.brameto.wcs.framework.business.frame.Encoder;

import java.nio.charset.StandardCharsets;

import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.springframework.stereotype.Component;

/**
 * Writes a response back on the channel it answers: through the Encoder whose name equals the
 * response's ServiceName, else as JSON text.
 */
@Component
public class JsonResponseProxy {

    public void commitResponse(Channel channel, JSONObject response) {
        // A null channel, a disconnected channel or a null response means nothing is written and
        // no error is raised.
        if (channel == null || !channel.isConnected() || response == null) {
            return;
        }
        String serviceName = response.getString("ServiceName");
        byte[] content = null;
        for (Object bean : SpringUtils.getBeansWithAnnotation(NetFrameEncoder.class).values()) {
            // When ServiceName is absent, serviceName is null, and equals(null) is false for any
            // encoder name.
            if (bean instanceof Encoder && ((Encoder) bean).getName().equals(serviceName)) {
                content = ((Encoder) bean).encodeFrame(response);
                break;
            }
        }
        if (content == null) {
            content = response.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        channel.write(ChannelBuffers.wrappedBuffer(content));
    }
}
