/*
 * Contract for a named handler that processes one message from a client.
 */
package com.brameto.wcs.wcs.netclient.impl;

import com.brameto.common.frameclient.IClient;

public interface IClientProtocol {

	public String getName();
	
	public void handleProtocol(IClient client, Object message);
	
}
