/*
 * Adapts the trantor codec to this protocol. It builds headers and heartbeat packets, turns a
 * header plus body bytes into a MsgData, and routes each received packet to
 * PacketHelper.procNewPacketArrived. Whether routing runs inline or on the shared transport pool
 * depends on the manager's connection state at arrival.
 */
package com.nd.sdp.im.transportlayer.TransLibTrantor;

import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.heartbeat.HeartBeatAckPacket;
import com.nd.sdp.im.transportlayer.heartbeat.HeartBeatRequestPacket;
import com.nd.sdp.lib.trantor.codec.IPacketHeader;
import com.nd.sdp.lib.trantor.codec.IPacketProcessor;
import com.nd.sdp.lib.trantor.codec.IRecvPacket;
import com.nd.sdp.lib.trantor.codec.ISendPacket;
import com.nd.sdp.lib.trantor.connection.ISocketSession;
import com.nd.sdp.lib.trantor.utils.ImTransportExecutor;

import java.util.concurrent.ExecutorService;

public class SDPPacketProcessor implements IPacketProcessor {
	public static String TAG = "SDPPacketProcessor";
	/**
	 * This pool is obtained from the ImTransportExecutor singleton, so other users of that
	 * executor share its threads.
	 */
	private ExecutorService fixedThreadPool = ImTransportExecutor.getInstance().getTransportThreadExector();
	private ITransportLayerManager mLayerManager = null;
	public SDPPacketProcessor(ITransportLayerManager manager) {
		mLayerManager = manager;
	}

	public IRecvPacket generatePacketFromRawData(IPacketHeader header, byte[] rawData) {
		// The cast assumes the header was produced by generatePacketHeader below.
		int operator = ((SDPPacketHeader) header).getOperation();
		// Operations 4 and 3 are built without reading rawData. They get content length 0 and only
		// the header attached.
		if ((operator == 4) || (operator == 3)) {
			MsgData data = new MsgData();
			data.setOp(operator);
			data.setContentLength(0);
			data.setHeader(header);
			return data;
		}
		MsgData result = PacketHelper.createMsgData((byte) operator, rawData, rawData.length);
		// A null from createMsgData is passed up unchanged, with no header attached.
		if (result == null) {
			return null;
		}
		result.setHeader(header);
		return result;
	}

	public IPacketHeader generatePacketHeader(byte[] rawData, int headerLen) {
		return new SDPPacketHeader(rawData, headerLen);
	}

	public ISendPacket generateHeartbeatRequestPacket() {
		return new HeartBeatRequestPacket();
	}

	public ISendPacket generatrHeartbeatAckPacket() {
		return new HeartBeatAckPacket();
	}

	public void onNewPacketReceived(ISocketSession session, IRecvPacket packet) {
		final MsgData msgData = (MsgData) packet;
		// The session and its ID are attached before routing, so handlers can tell which
		// connection the packet came on.
		msgData.setSessionID(session.getID());
		msgData.setSession(session);
		// While the manager reports not connected, the packet is handled inline on the receiving
		// thread. Once connected, it is handed to the pool, so packets may then be processed
		// concurrently.
		if (!mLayerManager.isConnected()) {
			PacketHelper.procNewPacketArrived(msgData);
			return;
		}
		fixedThreadPool.execute(new Runnable() {
			public void run() {
				PacketHelper.procNewPacketArrived(msgData);
			}
		});
	}
}
