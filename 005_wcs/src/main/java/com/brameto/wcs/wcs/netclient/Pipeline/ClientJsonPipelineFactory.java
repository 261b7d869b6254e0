/*
 * Builds a new Netty 3 pipeline per channel for 4-byte length-prefixed frames: inbound frames lose
 * their header and pass through FrameReadBytesDecoder, then to the supplied handler, optionally on
 * an executor thread; outbound buffers get the header added. The same handler object goes into
 * every pipeline this factory builds.
 */
package com.brameto.wcs.wcs.netclient.Pipeline;

import com.brameto.common.frameclient.connection.FrameReadBytesDecoder;

import java.util.concurrent.ExecutorService;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelUpstreamHandler;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;
import org.jboss.netty.handler.codec.frame.LengthFieldPrepender;
import org.jboss.netty.handler.execution.ExecutionHandler;
import org.jboss.netty.handler.stream.ChunkedWriteHandler;

public class ClientJsonPipelineFactory implements ChannelPipelineFactory {
	protected static final int MAX_FRAME_LENGTH = 6553500;
	private static final int LENGTH_FIELD_STRIP_HEADER_SIZE = 4;
	private static final int LENGTH_FIELD_OFFSET = 0;
	private static final int LENGTH_FIELD_SIZE = 4;
	protected final ExecutorService executor;
	protected final ChannelUpstreamHandler handler;

	public ClientJsonPipelineFactory(ExecutorService executor, ChannelUpstreamHandler handler) {
		this.executor = executor;
		this.handler = handler;
	}

	@Override
	public ChannelPipeline getPipeline() throws Exception {
		ChannelPipeline pipeline = Channels.pipeline();

		// Reads a 4-byte big-endian length at offset 0 and drops those 4 bytes, so a header
		// holding 5 followed by 5 bytes yields one 5-byte frame; a declared length over 6553500
		// raises TooLongFrameException.
		pipeline.addLast("frameLengthDecoder", new LengthFieldBasedFrameDecoder(MAX_FRAME_LENGTH, LENGTH_FIELD_OFFSET, LENGTH_FIELD_SIZE, 0, LENGTH_FIELD_STRIP_HEADER_SIZE));

		pipeline.addLast("bytesReadDecoder", new FrameReadBytesDecoder());

		// Mirrors the decoder on writes by prepending the payload size as a 4-byte header.
		pipeline.addLast("frameEncoder", new LengthFieldPrepender(LENGTH_FIELD_SIZE));

		pipeline.addLast("chunkedWriter", new ChunkedWriteHandler());

		if (executor != null) {
			pipeline.addLast("executor", new ExecutionHandler(executor));
		}
		
		pipeline.addLast("handler", handler);


		return pipeline;
	}
}
