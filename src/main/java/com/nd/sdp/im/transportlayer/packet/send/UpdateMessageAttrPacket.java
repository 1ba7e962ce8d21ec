/*
 * Changes one key/value attribute on a message already sent in a conversation. getBody targets the
 * conversation's Disp URI and sends a SetConvMsgAttrsRequest holding the message's server id and
 * the attribute. A reply carrying a from-URI is passed on with its error text, and a failed send
 * reports failure for the message.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

public class UpdateMessageAttrPacket extends SDPMessageSendPacket {
    private String mKey;
    private String mValue;

    /**
     * 会话内，单聊或者群内 更新消息属性
     * @param key   消息attr的键值对
     */
    public UpdateMessageAttrPacket(IMessage message, String key, String value) {
        super(message, MessagePriority.MIDDLE, 60, 1);
        this.mKey = key;
        this.mValue = value;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        String convId = mMessage.getConversationId();
        long msgId = mMessage.getMsgId();
        // With no conversation id, no request can be targeted, so the body is null. The message id
        // is read from the message whether or not it has been set.
        if (TextUtils.isEmpty(convId)) {
            return null;
        }
        Package.Uri uri = CreateCommonRes.createDispUriResourceConversation(convId);
        // Generated protobuf setters reject null, so the key and value must both be non-null when
        // the body is built.
        Common.Attr attr = Common.Attr.newBuilder().setKey(mKey).setValue(mValue).build();
        Dispatch.SetConvMsgAttrsRequest request = Dispatch.SetConvMsgAttrsRequest.newBuilder()
                .setConvMsgId(msgId).addAttrs(attr).build();
        Package.RequestMsg msg = Package.RequestMsg.newBuilder()
                .setMethodId(28743).setSeq(getSeq())
                .setData(request.toByteString()).build();
        byte[] array = Package.Body.newBuilder()
                .addTargets(uri)
                .addMsgs(msg.toByteString())
                .build().toByteArray();
        return PacketHelper.genTransportByteStream(array);
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The copy keeps the same message, key and value and carries over the retry time.
        UpdateMessageAttrPacket other = new UpdateMessageAttrPacket(mMessage, mKey, mValue);
        other.copyRetryTime(this);
        return other;
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        // Replies with no data or no from-URI are dropped without any callback.
        if (null == msgData || null == msgData.getFromUri()) {
            return;
        }
        printResponseInfo(msgData);
        String errorMsg = msgData.getErrMsg();
        // The error text is passed through as-is, and it may be null on success. The listener
        // tells success from failure, and it also gets the key and value that were sent.
        mNotification.onUpdateMessageAttrResponse((BaseSdpMessage) mMessage, mKey, mValue, errorMsg);
    }

    @Override
    public void onSendFailed() {
        mNotification.onUpdateMessageAttrFailed((BaseSdpMessage) mMessage);
    }
}
