package com.nd.sdp.im.transportlayer.innnerManager;

import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * Follows each packet from writing to its answer, and the connection's life, moving packets
 * between the acking, pending and overtime pools.
 */
public interface IPacketTransportObserver {

	void onPacketSendFinish(SDPBaseSendPacket packet);

	void onPacketSendFailed(SDPBaseSendPacket packet);

	void onPacketSendOverTime(SDPBaseSendPacket packet);

	void onPacketReceived(MsgData packetData);

	void onTransportClosedUnexpectly();

	void onTransportEstablished();

	void onTransportNormalShutdown();

	void onLoginOvertime();

	void onLoginException();

	void onKickOffByServer();
}
