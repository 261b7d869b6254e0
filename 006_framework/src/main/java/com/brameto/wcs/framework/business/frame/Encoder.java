package com.brameto.wcs.framework.business.frame;

/**
 * Turns a response whose ServiceName equals getName() into the bytes of a frame.
 */
public interface Encoder {

    String getName();

    byte[] encodeFrame(Object toEncodeObj);
}
