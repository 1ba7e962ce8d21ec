package com.nd.sdp.im.transportlayer.LayerStrategy;

import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * What the packets and the packet observer may do with the connection.
 */
public interface ITransportOperator {

	void sendPacket(SDPBaseSendPacket sendPacket);

	void onLoginSuccess();

	void onLoginFailed();

	void onLoginException();

	void onKickOffByServer();

	/**
	 * The id of the current session; 0 when there is none.
	 */
	long getSessionID();

	/**
	 * Whether the connection was shut down on purpose (stopIM, kicked off), so it must not be
	 * restored.
	 */
	boolean isNormalDown();
}
