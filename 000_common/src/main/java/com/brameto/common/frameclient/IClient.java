package com.brameto.common.frameclient;

/**
 * One connection to a device; its id is the key the managers store it under.
 */
public interface IClient {

    String getId();

    /**
     * Writes the bytes to the device; nothing is sent while it is not connected.
     */
    void send(byte[] content);
}
