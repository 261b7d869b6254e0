/*
 * Plays the two peers that the WCS connects to, JSON_PEER and FRAME_PEER from the base test, over
 * plain sockets. On the JSON link each message is a 4-byte big-endian length followed by that many
 * UTF-8 bytes. The handler is chosen by the message's ServiceName. On the frame link a frame whose
 * command byte is 0xFF is sent back unchanged.
 */
package com.brameto.wcs.wcs.netclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson2.JSONObject;
import com.brameto.wcs.LineContextTest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The JSON client and the frame client, against peers that the WCS connects to.
 */
class NetHandlersTest extends LineContextTest {

    private static Socket accept(ServerSocket peer) throws Exception {
        // Up to 10 s is allowed for the WCS to connect, and each read then fails after 5 s instead
        // of blocking the test.
        peer.setSoTimeout(10000);
        Socket socket = peer.accept();
        socket.setSoTimeout(5000);
        return socket;
    }

    private static JSONObject exchange(DataInputStream in, DataOutputStream out, String request) throws Exception {
        byte[] body = request.getBytes(StandardCharsets.UTF_8);
        out.writeInt(body.length);
        out.write(body);
        // readInt takes the four length bytes and readFully waits for the whole body, even when it
        // comes in parts.
        byte[] answer = new byte[in.readInt()];
        in.readFully(answer);
        return JSONObject.parseObject(new String(answer, StandardCharsets.UTF_8));
    }

    @Test
    void jsonRequestsGoToTheHandlerNamedByServiceName() throws Exception {
        try (Socket socket = accept(JSON_PEER)) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // An unknown service goes to Error, which answers nothing; the next answer is Echo's.
            byte[] unknown = "{\"ServiceName\":\"Nobody\"}".getBytes(StandardCharsets.UTF_8);
            out.writeInt(unknown.length);
            out.write(unknown);
            JSONObject echo = exchange(in, out, "{\"ServiceName\":\"AutoEcho\",\"Seq\":7}");
            assertEquals("AutoEcho", echo.getString("ServiceName"));
            assertEquals(7, echo.getIntValue("Seq"));
            JSONObject test = exchange(in, out, "{\"ServiceName\":\"Test\"}");
            assertEquals("Success", test.getString("Result"));
            assertEquals(200, test.getIntValue("Code"));
        }
    }

    @Test
    void frameWithCommandFfComesBackUnchanged() throws Exception {
        try (Socket socket = accept(FRAME_PEER)) {
            // The command byte 0xFF is at index 3.
            byte[] frame = {0x55, 0x01, 3, (byte) 0xFF, 0x10, 0x20};
            socket.getOutputStream().write(frame);
            byte[] answer = new byte[frame.length];
            // readFully waits for exactly six bytes, so a shorter answer ends in the read timeout.
            new DataInputStream(socket.getInputStream()).readFully(answer);
            assertArrayEquals(frame, answer);
        }
    }
}
