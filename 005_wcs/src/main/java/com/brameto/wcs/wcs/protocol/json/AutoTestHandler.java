/*
 * JSON handler named Test that ignores the request content. It always answers with a fixed JSON
 * object (ServiceName Test, Result Success, Code 200) committed on the same channel.
 */
package com.brameto.wcs.wcs.protocol.json;

import com.alibaba.fastjson.JSONObject;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.framework.business.JsonResponseProxy;
import com.brameto.wcs.framework.business.annotation.NetJsonHandler;
import com.brameto.wcs.framework.business.handler.JsonHandler;

import org.jboss.netty.channel.Channel;

@NetJsonHandler
public class AutoTestHandler implements JsonHandler {

    public static final String NAME = "Test";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void handleRequest(Channel connection, Object jsonData) {
        JSONObject resultObj = new JSONObject();
        resultObj.put("ServiceName", NAME);
        resultObj.put("Result", "Success");
        resultObj.put("Code", 200);
        // The response proxy is fetched from the Spring context on each call, unlike
        // AutoEchoHandler, which receives it through its constructor.
        JsonResponseProxy responseProxy = SpringUtils.getBean(JsonResponseProxy.class);
        responseProxy.commitResponse(connection, resultObj);
    }

}
