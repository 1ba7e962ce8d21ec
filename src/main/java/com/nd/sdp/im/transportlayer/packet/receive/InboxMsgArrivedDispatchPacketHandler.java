/*
 * Handles a notification that one inbox message arrived. It checks that the sender URI yields a
 * conversation ID, parses the protobuf payload into an arrive message and forwards that message
 * through the notification callback.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.MessageHelper;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.codec.MsgData;

public class InboxMsgArrivedDispatchPacketHandler extends BaseDispatchPacketHandler {

    private static final String TAG = InboxMsgArrivedDispatchPacketHandler.class.getSimpleName();

	@Override
	public void onReceived(MsgData accPacket) {
		if (accPacket == null) {
			return;
		}
		printServerDispatchBriefInfo(accPacket);

		try {
			com.nd.sdp.im.protobuf.rpc.Package.Uri fromUri = accPacket.getFromUri();
			String conversationID = PacketHelper.getConversationID(fromUri);
			// Without a conversation ID, the packet is dropped before its payload is parsed.
			if (TextUtils.isEmpty(conversationID)) {
				return;
			}
			Sync.InboxMsgArrivedNotify notify = Sync.InboxMsgArrivedNotify.parseFrom(accPacket.getData());
			SDPArriveMessage message = MessageHelper.genArriveMessageBody(notify);
			// A notify that the helper cannot convert is dropped without any callback.
			if(message == null){
				return;
			}
			mNotification.onOneMessageArrived(message);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			// Parse failures are logged and nothing is forwarded.
			IMLogger.e(TAG,"onReceived error:"+e.getMessage());
		}
	}


}
