/*
 * Encoder named EchoFrame that turns a JSON object into the raw bytes of its Content field.
 */
package com.brameto.wcs.wcs.protocol.encoder;

import com.alibaba.fastjson.JSONObject;
import com.brameto.wcs.framework.business.annotation.NetFrameEncoder;
import com.brameto.wcs.framework.business.frame.Encoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NetFrameEncoder
public class EchoTestEncoder implements Encoder {
    private static final Logger log = LoggerFactory.getLogger(EchoTestEncoder.class);
    @Override
    public String getName() {
        return "EchoFrame";
    }

    @Override
    public byte[] encodeFrame(Object toEncodeObj) {
        // The argument must be a JSONObject or the cast throws ClassCastException. The fastjson
        // getBytes call then converts the Content value to bytes.
        JSONObject echoObj = (JSONObject) toEncodeObj;
        return echoObj.getBytes("Content");
    }
}
