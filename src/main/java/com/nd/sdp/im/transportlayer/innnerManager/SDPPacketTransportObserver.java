/*
 * Tracks outgoing packets across three pools: acking (sent and awaiting a server response),
 * pending (held for the next connection) and overtime (out of retries). A packet that needs an ack
 * enters the acking pool when its send finishes. From there it is resent on timeout until it
 * reaches its retry limit, then parked in the overtime pool. On an unexpected close, reservable
 * acking packets move to the pending pool, which is resent once a connection is established.
 * Incoming data is routed by its op code. Pushes go to a handler chosen by method id, and
 * responses are matched by sequence number against the acking pool, then the overtime pool.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import com.nd.sdp.im.transportlayer.LayerStrategy.ITransportOperator;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.cache.ICachedPacketOperator;
import com.nd.sdp.im.transportlayer.businessException.TSendMsgRetryException;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.packet.container.IAckingPacketPool;
import com.nd.sdp.im.transportlayer.packet.container.IOverTimePacketPool;
import com.nd.sdp.im.transportlayer.packet.container.IPendingPacketPool;
import com.nd.sdp.im.transportlayer.packet.receive.IDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.send.AuthRequestPacket;
import com.nd.sdp.im.transportlayer.packet.send.LogoutPacket;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.im.transportlayer.packet.send.SDPMessageSendPacket;
import com.nd.sdp.im.transportlayer.packet.send.SendConvMsgPacket;
import com.nd.sdp.im.transportlayer.timer.CheckPacketOvertTimeExecutor;

import java.util.Iterator;
import java.util.Map;

/**
 * Transport 监视类，主要负责 packet、transport回调处理
 */
public class SDPPacketTransportObserver implements IPacketTransportObserver {
	
	public static final String TAG = "SDPPacketTransportObserver";
	
	private IAckingPacketPool ackingPool = null;
	private IPendingPacketPool pendingPool = null;
	private IOverTimePacketPool overtimePool = null;
	private CheckPacketOvertTimeExecutor checkOverTimeExecutor = null;
	
	/**
	 * All four collaborators come from the inner factory, and a missing one fails construction
	 * with IllegalArgumentException, so the other methods use the fields without null checks.
	 */
	public SDPPacketTransportObserver() {
		ackingPool = TransportLayerInnerFactory.getInstance().getAckingPacketPool();
		pendingPool = TransportLayerInnerFactory.getInstance().getPendingPacketPool();
		overtimePool = TransportLayerInnerFactory.getInstance().getOverTimePacketPool();
		checkOverTimeExecutor = TransportLayerInnerFactory.getInstance().getCheckPacketOvertTimeExecutor();
		
		if(ackingPool == null || pendingPool == null || overtimePool == null || checkOverTimeExecutor == null) 
			throw new IllegalArgumentException("Pool or Executor can not be null");
	}
	
	@Override
	public void onPacketSendFinish(SDPBaseSendPacket packet) {
		if(packet == null) return;
		
		TransportLogUtils.UploadLogW(TAG, "onPacketSendFinish:" + packet.getClass().getSimpleName() + "Seq:" + packet.getSeq());
		//连接已正常断开时不再处理
		if(TransportLayerInnerFactory.getInstance().getConnectionOperator().isNormalDown()) {
			return;
		}
		
		// Logout packets stop here, so they are never added to the acking pool and never trigger
		// the overtime check, even when isNeedAck() is true.
		if (packet instanceof LogoutPacket)
		{
			return;
		}
		
		// A packet without an ack is not tracked, so a later response with its seq finds no origin
		// packet in either pool and is only logged.
		if(packet.isNeedAck() ) {
			TransportLogUtils.UploadLogW(TAG, "NeedAck Seq:" + packet.getSeq());
			//添加到正在发送的pool里
			ackingPool.addNewPacket(packet);
		}
		
		//开始定时检测重发
		checkOverTimeExecutor.checkPacketOverTime();
	}
	
	
	@Override
	public void onPacketSendFailed(SDPBaseSendPacket packet) {
		if(packet == null) return;
		
		//移除发送
		TransportLogUtils.UploadLogE(TAG, "onPacketSendFailed Packet:" + packet.getClass().getSimpleName() + " Seq:" + packet.getSeq());
		// A failed send is no longer awaited; only packets flagged to survive to the next
		// connection are kept, in the pending pool, which onTransportEstablished drains.
		ackingPool.removePacketBySeq(packet.getSeq());
		if(packet.isNeedReserveToNextConnection()) {
			pendingPool.pushPacket(packet);
		}
	}

	@Override
	public void onPacketSendOverTime(SDPBaseSendPacket packet) {
		TransportLogUtils.UploadLogW(TAG, "onPacketSendOverTime Packet:" + packet.getClass().getSimpleName() + " Seq:" + packet.getSeq());
		
		//重试次数已满：从正在发送池移除并加入超时池
		if(packet.getRetryTimes() >= packet.getMaxRetryTimes()) {
			TransportLogUtils.UploadLogW(TAG, "Send Packet OverTime Reach MaxRetry:" + packet.getClass().getSimpleName() 
					+ " Seq:" + packet.getSeq() + " Retry:" + packet.getRetryTimes());
			packet.onSendFailed();
			ackingPool.removePacketBySeq(packet.getSeq());
			// The packet is kept rather than discarded so that a late response can still be
			// matched through procReceiveServerResponsePacket.
			overtimePool.addNewPacket(packet);
			return;
		}
		
		ITransportOperator operator = TransportLayerInnerFactory.getInstance().getConnectionOperator();
		// For conversation messages, the message is marked as resent with flag 1. The retry
		// exception is handed to the notification operator as a notice and is not thrown.
		if(packet instanceof SendConvMsgPacket )
		{
			IMessage msg = ((SendConvMsgPacket)packet).getMessage();
			msg.setResendAndSave( 1 );
			TransportLogUtils.UploadLogW(TAG, "Resend packet:" + packet.getClass().getSimpleName() + " Seq:" + packet.getSeq());
			TransportLayerFactory.getInstance().getNotificationOperator().onExceptionHappened( new TSendMsgRetryException(PacketHelper.getNormalMsgSummary(msg) ) );
		}
		
		//重复发送
		TransportLogUtils.UploadLogW(TAG, "Resend packet:" + packet.getClass().getSimpleName() + " Seq:" + packet.getSeq());
		// The packet stays in the acking pool during the resend, so its response is still matched
		// by seq.
		operator.sendPacket(packet);
		
	}


	@Override
	public void onPacketReceived(MsgData packetData) {
		// Op values other than 1 and 2 are ignored.
		if(packetData.getOp() == 1) {
			//服务器推送
			procReceiveServerDispatchPacket(packetData);
		}else if(packetData.getOp() == 2) {
			//服务器响应
			procReceiveServerResponsePacket(packetData);
		}
	}

	@Override
	public void onTransportClosedUnexpectly() {

		TransportLogUtils.UploadLogE(TAG, "onTransportClosedUnexpectly");
		// An unexpected close may be followed by a reconnect, so reservable packets are kept for
		// resending instead of being reported as failed.
		moveAllAckingPacketToPendingPool();
	}

	private void moveAllAckingPacketToPendingPool() {
		if(ackingPool.isEmpty()) {
			return;
		}
		TransportLogUtils.UploadLogW(TAG, "moveOnlyMessagePacketToPendingPool");
		// Popping drains the pool completely. Packets not flagged for the next connection are
		// dropped without any notification.
		while(!ackingPool.isEmpty()) {
			SDPBaseSendPacket packet = ackingPool.popPacket();
			if(packet != null && packet.isNeedReserveToNextConnection()  ) {
				pendingPool.pushPacket(packet);
			}
		}
	}
	
	@SuppressWarnings("unused")
	private void discardLogoutAndAuthPacketFromAckingPool() {
		if(ackingPool.isEmpty()) {
			return;
		}
		
		TransportLogUtils.UploadLogW(TAG, "discardLogoutAndAuthPacketFromAckingPool");
		
		Iterator<SDPBaseSendPacket> it = ackingPool.iterator();
		if(it == null) {
			return;
		}
		
		while(it.hasNext()) {
			SDPBaseSendPacket packet = it.next();
			if(packet instanceof LogoutPacket) {
				ackingPool.removePacketBySeq(packet.getSeq());
			}
			
			if(packet instanceof AuthRequestPacket) {
				ackingPool.removePacketBySeq(packet.getSeq());
			}
		}
	}
	
	@Override
	public void onTransportEstablished() {
		//连接建立后，直接发送所有的包
		sendAllPendingPacket();
	}

	@Override
	public void onTransportNormalShutdown() {
		//通知上层所有未完成的包发送失败，并清空各个池
		while(!ackingPool.isEmpty()) {
			SDPBaseSendPacket packet = ackingPool.popPacket();
			if(packet != null) {
				notifyUpperLayerMessageSendFail(packet);
			}
		}
			
		
		while(!pendingPool.isEmpty()) {
			SDPBaseSendPacket packet = pendingPool.popPacket();
			if(packet != null) {
				notifyUpperLayerMessageSendFail(packet);
			}
		}
		// Overtime packets are cleared without notice; each already had onSendFailed called when
		// it was parked there.
		overtimePool.clear();
	}
	
	@Override
	public void onLoginOvertime() {
		// The auth request is no longer matched from the acking pool, so a response arriving after
		// the login failure is looked up only in the overtime pool.
		removeAuthPacketFromAckingPool();
	}

	@Override
	public void onLoginException() {
		removeAuthPacketFromAckingPool();
	}

	@Override
	public void onKickOffByServer() {
		//Kick off 
		TransportLogUtils.UploadLogI(TAG, "onKickOffByServer");
		ITransportOperator operator = TransportLayerInnerFactory.getInstance().getConnectionOperator();
		operator.onKickOffByServer();
	}
	
	/**
	 * Every AuthRequestPacket found in the acking pool is removed by its seq, and other packet
	 * types are left in place.
	 */
	private void removeAuthPacketFromAckingPool()  {
		Iterator<SDPBaseSendPacket> it = ackingPool.iterator();
		if(it == null) {
			return;
		}
		while (it.hasNext()) {
			SDPBaseSendPacket packet = it.next();
			if(packet instanceof AuthRequestPacket) {
				ackingPool.removePacketBySeq(packet.getSeq());
			}
		}
	}

	private void sendAllPendingPacket() {
		// Cached packets are loaded first, so they go out in the same drain as packets held over
		// from the previous connection.
		loadCachedPackets();
		sendPoolPendingPackets();
	}
	
	private void loadCachedPackets() {
		ICachedPacketOperator operator = TransportLayerInnerFactory.getInstance().getCachedPacketOperator();
		Map<Integer, SDPBaseSendPacket> map = operator.query();
		// A null or empty query result means there is nothing to restore.
		if(map == null || map.size() == 0) {
			return;
		}
		//加入到pending中
		for(Map.Entry<Integer, SDPBaseSendPacket> entry : map.entrySet()) {
			pendingPool.pushPacket(entry.getValue());
		}
	}
	
	private void sendPoolPendingPackets() {
		if(pendingPool.isEmpty()) {
			return;
		}
		
		ITransportOperator operator = TransportLayerInnerFactory.getInstance().getConnectionOperator();
		while(!pendingPool.isEmpty()) {
			SDPBaseSendPacket packet = pendingPool.popPacket();
			if(packet != null) {
				TransportLogUtils.UploadLogI(TAG, "Packet Type:" + packet.getClass().getCanonicalName() + " Seq:" + packet.getSeq()+" isReserverd:"+packet.isNeedReserveToNextConnection());
				// Non-reservable packets are popped and dropped here rather than sent.
				if(!packet.isNeedReserveToNextConnection()) {
					continue;
				}
				
				if(packet instanceof SendConvMsgPacket )
				{
					IMessage msg = ((SendConvMsgPacket)packet).getMessage();
					// The same resend marking is applied as in the overtime path, so resent
					// conversation messages are flagged identically either way.
					msg.setResendAndSave( 1 );
				}
				operator.sendPacket(packet);
				TransportLogUtils.UploadLogI(TAG, "sendPacket, seq:" + packet.getSeq());
			}
		}
	}
	
	private void notifyUpperLayerMessageSendFail(SDPBaseSendPacket packet) {
		if(packet == null) return;
		// Only message packets carry an IMessage. The cast requires the message to be a
		// BaseSdpMessage, otherwise it throws ClassCastException.
		if(packet instanceof SDPMessageSendPacket) {
			IMessage imsg = ((SDPMessageSendPacket)packet).getMessage();
			TransportLayerFactory.getInstance().getNotificationOperator().onConversationMessageSendFailed( (BaseSdpMessage)imsg );
		}
	}
	
	private void procReceiveServerDispatchPacket(MsgData packetData) {
		if(packetData == null) return;
		
		IDispatchPacketHandler handler = TransportLayerInnerFactory.getInstance().getServDispatchPktHandlerManager().
				getPacketHandlerByMethodID(packetData.getMethodId());
		
		// A method id with no registered handler is silently dropped.
		if(handler == null) return;
		
		handler.onReceived(packetData);
	}
	
	private void procReceiveServerResponsePacket(MsgData packetData) {
		if(packetData == null) return;
		int seq = packetData.getSeq();
		
		TransportLogUtils.UploadLogI(TAG, "procReceiveServerResponsePacket, getPacketBySeq:" + seq);
		// For a response with seq 42, the acking pool is checked first. If the packet is not
		// there, the overtime pool is searched, and if neither holds it the response is discarded.
		SDPBaseSendPacket originPacket = ackingPool.getPacketBySeq(seq);
		if(originPacket == null) {
			TransportLogUtils.UploadLogE(TAG, "Error, Seq:" + seq + " Response Can not found Origin Packet from AckingPool");
			//到超时池中查找原始包
			originPacket = overtimePool.getPacketBySeq(seq);
			if(originPacket != null) {
				TransportLogUtils.UploadLogE(TAG, "Seq:" + seq + " Response found Origin Packet From OvertimePool");
				procReceiveOverTimeServerResponsePacket(packetData, originPacket);
			}
			return;
		}else {
			TransportLogUtils.UploadLogW(TAG, "Found, Seq:" + seq + " response Span:" + (System.currentTimeMillis() - originPacket.getWriteTime()));
		}
		
		// The response is delivered to the packet before removal, so the packet is still tracked
		// while its callback runs.
		originPacket.onServerResponse(packetData);
		//从池中移除
		ackingPool.removePacketBySeq(originPacket.getSeq());
	}
	
	private void procReceiveOverTimeServerResponsePacket(MsgData packetData, SDPBaseSendPacket originPacket) {
		if(packetData == null || originPacket == null) return;
		TransportLogUtils.UploadLogW(TAG, "procReceiveOverTimeServerResponsePacket seq:" + originPacket.getSeq());
		originPacket.onServerResponse(packetData);
		// Removal here is by packet object, while the acking pool is cleared by seq.
		overtimePool.removePacket(originPacket);
	}

}
