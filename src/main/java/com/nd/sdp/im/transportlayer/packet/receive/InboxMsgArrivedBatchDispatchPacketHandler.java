/*
 * Handles a server notification that several inbox messages arrived at once. It parses the
 * protobuf batch, stores the user shadow the batch carries, turns each entry into an arrive
 * message, and passes the list, the highest inbox ID and the count still remaining to the
 * notification callback in a single call.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.imcore.instance.ConnectConfigOperator;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.MessageHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;

public class InboxMsgArrivedBatchDispatchPacketHandler extends BaseDispatchPacketHandler {

	private static final String TAG = "InboxMsgArrivedBatchDis";
    @Override
    public void onReceived(MsgData accPacket) {
    	IMLogger.w(TAG, "onReceived");
        if (accPacket == null) {
            return;
        }
        printServerDispatchBriefInfo(accPacket);
        
        try {
            Sync.InboxMsgArrivedNotifyBatch msgArrivedNotifyBatch = Sync.InboxMsgArrivedNotifyBatch.parseFrom(accPacket.getData());

            int msgCount = msgArrivedNotifyBatch.getMsgCount();
            long maxInboxID = msgArrivedNotifyBatch.getMaxInboxId();
            //保存shadow
            ConnectConfigOperator.Instance.saveUserShadow(msgArrivedNotifyBatch.getUserShadow());
            // 组装消息体
            ArrayList<SDPArriveMessage> messages = new ArrayList<>();
            for (int i = 0; i < msgCount; i++) {
                SDPArriveMessage message = MessageHelper.genArriveMessageBody(msgArrivedNotifyBatch.getMsg(i));
                // Entries the helper cannot convert are dropped, so the list may be shorter than
                // msgCount.
                if (null != message) {
                    messages.add(message);
                }
            }
            // A batch without a remain field reports 0 messages left.
            int remain = msgArrivedNotifyBatch.hasRemain() ? msgArrivedNotifyBatch.getRemain() : 0;

            IMLogger.w(TAG, "notify batch arrived, msgMax id is " + maxInboxID);

            mNotification.onBatchMessageArrived(messages, maxInboxID, remain);
        } catch (InvalidProtocolBufferException e) {
        	
            // If the payload does not parse, nothing is saved or forwarded.
            e.printStackTrace();
        }


    }


}
