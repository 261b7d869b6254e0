/*
 * Builds Netty channel pipelines for client messages framed by a one-byte length field at byte
 * offset 2. Inbound frames are cut by that length and passed through FrameReadBytesDecoder. An
 * optional ExecutionHandler then hands events to the executor before the caller's handler sees
 * them.
 */
package com.brameto.wcs.framework.transport.netclient.pipeline;

import com.brameto.common.frameclient.connection.FrameReadBytesDecoder;

import java.util.concurrent.ExecutorService;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelUpstreamHandler;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;
import org.jboss.netty.handler.execution.ExecutionHandler;
import org.jboss.netty.handler.stream.ChunkedWriteHandler;

public class OneBHeaderPipelineFactory implements
		ChannelPipelineFactory {

	protected final ExecutorService executor;
	protected final ChannelUpstreamHandler handler;
	
	/**
	 * A frame longer than 255 bytes is rejected by the decoder, so the largest length byte
	 * accepted is 252 (3 + 252).
	 */
	protected static final int MAX_FRAME_LENGTH = 0xFF;
	
	private final static int LENGTH_FIELD_INIT_TO_STRIP = 0;
	private final static int LENGTH_FIELD_OFFSET = 2;
	private final static int LENGTH_FIELD_SIZE = 1;
	private final static int LENGTH_FIELD_ADJUST = 0;

	public OneBHeaderPipelineFactory(ExecutorService executor,
			ChannelUpstreamHandler handler) {
		super();
		this.executor = executor;
		this.handler = handler;
	}

	public ChannelPipeline getPipeline() throws Exception {
		ChannelPipeline pipeline = Channels.pipeline();


		// Frame size is offset plus field size plus the length value: a length byte of 10 gives 2
		// + 1 + 10 = 13 bytes. Nothing is stripped, so the header stays in the frame passed on.
		pipeline.addLast("frameLengthDecoder", new LengthFieldBasedFrameDecoder(MAX_FRAME_LENGTH, LENGTH_FIELD_OFFSET,
				LENGTH_FIELD_SIZE,
				LENGTH_FIELD_ADJUST,
				LENGTH_FIELD_INIT_TO_STRIP));
		
		
		
		pipeline.addLast("bytesReadDecoder", new FrameReadBytesDecoder());
		pipeline.addLast("chunkedWriter", new ChunkedWriteHandler());

		// If the executor is null, events stay on the I/O thread.
		if (executor != null) {
			pipeline.addLast("executor", new ExecutionHandler(executor));
		}

		pipeline.addLast("handler", handler);
		return pipeline;
	}
	
}
