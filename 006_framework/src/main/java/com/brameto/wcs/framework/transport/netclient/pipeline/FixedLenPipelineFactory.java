/*
 * Builds Netty channel pipelines for client connections whose messages come in fixed blocks of 128
 * bytes. Inbound data is cut into 128-byte frames and passed through FrameReadBytesDecoder. An
 * optional ExecutionHandler then moves events off the I/O thread before they reach the caller's
 * handler.
 */
package com.brameto.wcs.framework.transport.netclient.pipeline;

import com.brameto.common.frameclient.connection.FrameReadBytesDecoder;

import java.util.concurrent.ExecutorService;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelUpstreamHandler;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.frame.FixedLengthFrameDecoder;
import org.jboss.netty.handler.execution.ExecutionHandler;
import org.jboss.netty.handler.stream.ChunkedWriteHandler;

public class  FixedLenPipelineFactory implements
		ChannelPipelineFactory {

	protected final ExecutorService executor;
	protected final ChannelUpstreamHandler handler;
	
	/**
	 * Each decoded frame is exactly this many bytes; a shorter read is buffered until the rest
	 * arrives.
	 */
	private final static int FRAME_SIZE = 128;

	public FixedLenPipelineFactory(ExecutorService executor,
			ChannelUpstreamHandler handler) {
		super();
		this.executor = executor;
		this.handler = handler;
	}
	

	public ChannelPipeline getPipeline() throws Exception {
		ChannelPipeline pipeline = Channels.pipeline();


		pipeline.addLast("frameLengthDecoder", new FixedLengthFrameDecoder(FRAME_SIZE));
		pipeline.addLast("bytesReadDecoder", new FrameReadBytesDecoder());
		pipeline.addLast("chunkedWriter", new ChunkedWriteHandler());

		// With no executor, the handler runs directly on the Netty I/O thread.
		if (executor != null) {
			pipeline.addLast("executor", new ExecutionHandler(executor));
		}

		// The same handler instance goes into every pipeline this factory creates, so it is shared
		// by all connections.
		pipeline.addLast("handler", handler);
		return pipeline;
	}
	
}
