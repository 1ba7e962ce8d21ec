package com.nd.sdp.im.transportlayer;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

/**
 * Resolving the IM server's name to the addresses a connector tries.
 */
public abstract class BaseConnector {

	private static final String TAG = "BaseConnector";

	/**
	 * All addresses of the server; null when the name does not resolve.
	 */
	protected InetAddress[] getServerIPAddrList(String domainName) {
		try {
			return InetAddress.getAllByName(domainName);
		} catch (UnknownHostException e) {
			TransportLogUtils.UploadLogE(TAG, "getServerIPAddrList " + domainName + " failed:" + e.getMessage());
			return null;
		}
	}

	protected InetSocketAddress getSocketAddress(InetAddress address, int port) {
		return new InetSocketAddress(address, port);
	}
}
