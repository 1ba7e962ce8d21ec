/*
 * Changes the flag value of a message already sent in a conversation. getBody targets the
 * conversation's Disp URI with an UpdateMsgFlagRequest holding the message's server id and the new
 * flag. A reply with a from-URI is passed on with its error text, and a failed send reports a
 * flag-update failure.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

public class UpdateMessageFlagPacket extends SDPMessageSendPacket {
    /**
     * The flag is sent as given, with no range check, and is echoed back to the listener in the
     * response callback.
     */
    private int mNewFlag;

    /**
     * 会话内，单聊或者群内 更新消息标记
     */
    public UpdateMessageFlagPacket(IMessage message, int newFlag) {
        super(message, MessagePriority.MIDDLE, 60, 1);
        mNewFlag = newFlag;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        String convId = mMessage.getConversationId();
        long msgId = mMessage.getMsgId();
        // With no conversation id there is nothing to target, so the body is null.
        if (TextUtils.isEmpty(convId)) {
            return null;
        }
        Package.Uri uri = CreateCommonRes.createDispUriResourceConversation(convId);
        Dispatch.UpdateMsgFlagRequest request = Dispatch.UpdateMsgFlagRequest.newBuilder()
                .setConvMsgId(msgId).setMsgFlag(mNewFlag).build();
        Package.RequestMsg msg = Package.RequestMsg.newBuilder()
                .setMethodId(28737).setSeq(getSeq())
                .setData(request.toByteString()).build();
        byte[] array = Package.Body.newBuilder()
                .addTargets(uri)
                .addMsgs(msg.toByteString())
                .build().toByteArray();

        return PacketHelper.genTransportByteStream(array);
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The copy keeps the same message and flag and carries over this packet's retry time.
        UpdateMessageFlagPacket other = new UpdateMessageFlagPacket(mMessage, mNewFlag);
        other.copyRetryTime(this);
        return other;
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        // Replies with no data or no from-URI are dropped with no callback.
        if (null == msgData || null == msgData.getFromUri()) {
            return;
        }
        printResponseInfo(msgData);
        String errorMsg = msgData.getErrMsg();

        // The error text is passed through unchanged, and the listener decides success from it,
        // alongside the flag that was requested.
        mNotification.onUpdateMessageFlagResponse((BaseSdpMessage) mMessage, mNewFlag, errorMsg);
    }

    @Override
    public void onSendFailed() {
        mNotification.onUpdateMessageFlagFailed((BaseSdpMessage) mMessage);
    }
}
