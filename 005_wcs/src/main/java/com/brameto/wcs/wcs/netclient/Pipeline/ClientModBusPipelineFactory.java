/*
 * Builds a Netty 3 pipeline per channel for frames whose 4-byte length follows a 2-byte prefix;
 * whole frames, header included, pass through FrameReadBytesDecoder and then, optionally via the
 * executor, to the shared handler. No encoder is added, so written buffers go out exactly as the
 * caller built them.
 */
package com.brameto.wcs.wcs.netclient.Pipeline;

import com.brameto.common.frameclient.connection.FrameReadBytesDecoder;

import java.util.concurrent.ExecutorService;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelUpstreamHandler;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;
import org.jboss.netty.handler.execution.ExecutionHandler;
import org.jboss.netty.handler.stream.ChunkedWriteHandler;

public class ClientModBusPipelineFactory implements ChannelPipelineFactory
{
	protected static final int MAX_FRAME_LENGTH = 6553500;

	private static final int LENGTH_FIELD_STRIP_HEADER_SIZE = 0;
	private static final int LENGTH_FIELD_OFFSET = 2;
	private static final int LENGTH_FIELD_SIZE = 4;

	protected final ExecutorService executor;

	protected final ChannelUpstreamHandler handler;

	public ClientModBusPipelineFactory(ExecutorService executor, ChannelUpstreamHandler handler)
	{
		this.executor = executor;
		this.handler = handler;
	}

	@Override
	public ChannelPipeline getPipeline() throws Exception
	{
		ChannelPipeline pipeline = Channels.pipeline();

		// Frame size is 2 + 4 + the length value, so a value of 10 gives a 16-byte frame, and
		// nothing is stripped.
		pipeline.addLast("frameLengthDecoder", new LengthFieldBasedFrameDecoder(
				      MAX_FRAME_LENGTH, LENGTH_FIELD_OFFSET, LENGTH_FIELD_SIZE, 0, LENGTH_FIELD_STRIP_HEADER_SIZE));
		pipeline.addLast("bytesReadDecoder", new FrameReadBytesDecoder());

		pipeline.addLast("chunkedWriter", new ChunkedWriteHandler());

		if (executor != null) {
			pipeline.addLast("executor", new ExecutionHandler(executor));
		}

		pipeline.addLast("handler", handler);

		return pipeline;
	}
}
