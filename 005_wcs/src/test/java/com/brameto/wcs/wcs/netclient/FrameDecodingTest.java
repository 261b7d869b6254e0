/*
 * Runs the Modbus client's two decoders outside any connection. The pipeline from
 * ClientModBusPipelineFactory supplies frameLengthDecoder and bytesReadDecoder, and a
 * DecoderEmbedder feeds them buffers in order. It checks that a frame split across reads comes out
 * whole, one frame per poll.
 */
package com.brameto.wcs.wcs.netclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.brameto.wcs.wcs.netclient.Pipeline.ClientModBusPipelineFactory;

import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelUpstreamHandler;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.codec.embedder.DecoderEmbedder;
import org.junit.jupiter.api.Test;

class FrameDecodingTest {

    @Test
    void framedBufferBecomesTheWholeFrameAsBytes() throws Exception {
        // Only the two decoders are taken from the pipeline, so a null first argument and an empty
        // upstream handler are enough.
        ChannelPipeline pipeline = new ClientModBusPipelineFactory(null, new SimpleChannelUpstreamHandler()).getPipeline();
        DecoderEmbedder<byte[]> embedder = new DecoderEmbedder<>(
                (ChannelUpstreamHandler) pipeline.get("frameLengthDecoder"),
                (ChannelUpstreamHandler) pipeline.get("bytesReadDecoder"));
        // Each frame's length is six plus the value at index 5: 6 + 5 = 11 and 6 + 3 = 9.
        byte[] first = {0, 1, 0, 0, 0, 5, 0, 3, 2, 0, 42};
        byte[] second = {0, 2, 0, 0, 0, 3, 0, (byte) 0x83, 2};

        // The first frame and the head of the second in one read, the rest of the second later.
        byte[] joined = new byte[first.length + 4];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, 4);
        embedder.offer(ChannelBuffers.wrappedBuffer(joined));
        assertArrayEquals(first, embedder.poll());
        // The four bytes of the second frame are not enough, so nothing more comes out yet.
        assertNull(embedder.poll());

        // The rest of the second frame starts at offset 4. Joined with the held head, it gives
        // back the full nine bytes.
        embedder.offer(ChannelBuffers.wrappedBuffer(second, 4, second.length - 4));
        assertArrayEquals(second, embedder.poll());
    }
}
