/*
 * Routes server push packets to handlers by method id. The constructor fills a SparseArray with a
 * fixed set of handlers, and getPacketHandlerByMethodID looks them up per incoming push.
 * Unregistered ids yield null, which the transport observer treats as a packet to drop.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import android.util.SparseArray;

import com.nd.sdp.im.transportlayer.packet.receive.ConvMemberKickedDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.ConvMemberLoginDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.ConvMemberLogoutDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.ConvMsgBatchArrivedDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.ConvMsgDeliveredDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.ConvMsgReadDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.ConvofflineArrivedDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.IDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.InboxMsgArrivedBatchDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.InboxMsgArrivedDispatchPacketHandler;
import com.nd.sdp.im.transportlayer.packet.receive.KickedOfflinePacketDispatchHandler;
import com.nd.sdp.im.transportlayer.packet.receive.PartnerReadCursorDispatchPacketHandler;

/**
 * 服务器推送包处理器管理类
 */
public class ServerDispatchPacketHandlerManager {
	
	//<MethodId, 处理器>
	private SparseArray<IDispatchPacketHandler>  mHandlerMap = new SparseArray<IDispatchPacketHandler>();
	
	public ServerDispatchPacketHandlerManager() {
		registerHandler();
	}
	
	/**
	 * Eleven ids are registered, both negative and positive, and int keys accept either.
	 * Registering the same id again would replace the earlier handler.
	 */
	private void registerHandler() {
		addPacketHandler(-20486, 			new InboxMsgArrivedDispatchPacketHandler()); //收件箱到达处理器
		addPacketHandler(-20487,			new InboxMsgArrivedBatchDispatchPacketHandler());//收件箱批量
		addPacketHandler(-28720, 			new ConvMsgReadDispatchPacketHandler());//消息已读
		addPacketHandler(-16386,			new KickedOfflinePacketDispatchHandler());
		addPacketHandler(-28721, 			new ConvMsgDeliveredDispatchPacketHandler());//消息送达
		addPacketHandler(-28722,			new PartnerReadCursorDispatchPacketHandler());//对方已读数
		addPacketHandler(-28928, 			new ConvMemberLoginDispatchPacketHandler()); //群友上线
		addPacketHandler(-28929, 			new ConvMemberLogoutDispatchPacketHandler());//群友下线
		addPacketHandler(-28930, 			new ConvMemberKickedDispatchPacketHandler());//群友被踢
		addPacketHandler(57362, 			new ConvMsgBatchArrivedDispatchPacketHandler());
		addPacketHandler(57363, 			new ConvofflineArrivedDispatchPacketHandler());
	}
	
	
	/**
	 * A null handler is rejected with false, but registerHandler ignores the return value.
	 */
	private boolean addPacketHandler(int methodId, IDispatchPacketHandler handler) {
		if(handler == null) return false;
		mHandlerMap.put(methodId, handler);
		return true;
	}
	
	/**
	 * Returns null for ids never registered.
	 */
	public IDispatchPacketHandler getPacketHandlerByMethodID(int methodId) {
		return mHandlerMap.get(methodId);
	}
}
