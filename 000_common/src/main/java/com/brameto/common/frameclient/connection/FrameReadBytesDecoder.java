package com.brameto.common.frameclient.connection;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneDecoder;

/**
 * Turns each frame the frame decoder before it cut into a byte[] of the whole frame, header
 * included; anything that is not a buffer passes unchanged.
 */
public class FrameReadBytesDecoder extends OneToOneDecoder {

    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, Object msg) {
        if (!(msg instanceof ChannelBuffer)) {
            return msg;
        }
        ChannelBuffer buffer = (ChannelBuffer) msg;
        byte[] frame = new byte[buffer.readableBytes()];
        buffer.readBytes(frame);
        return frame;
    }
}
