/*
 * Sends a read receipt for one message, using the conversation id and message id of the wrapped
 * message. The packet stays cached until the server answers with status 200. The message is held
 * by the cache-aware base class as mMessage, and getBody reads its ids each time it builds the
 * body.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.cache.CachedPacket;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * 发送已读回执消息,并且支持本地持久化
 */
public class MarkReadConvMsgPacket extends SDPMessageSendPacketSupportCache {

    private static final String TAG = "MarkReadConvMsgPacket";

    public MarkReadConvMsgPacket(IMessage convMsg) {
        super(convMsg);
        // The super constructor runs before this check, so it already holds the message. An empty
        // conversation id or a msgId of 0 or less still aborts construction before cache() is
        // reached.
        if (TextUtils.isEmpty(convMsg.getConversationId()) || convMsg.getMsgId() <= 0) {
            throw new IllegalArgumentException("Message convId or msgId illegal.");
        }
        cache();
    }

    /**
     * Built from a cached entry: no id check and no cache() call happen on this path.
     */
    public MarkReadConvMsgPacket(CachedPacket cachedPacket) {
        super(cachedPacket);
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {

        // The copy is built from the same message, which repeats the checks and calls cache()
        // again.
        MarkReadConvMsgPacket packet = new MarkReadConvMsgPacket(mMessage);
        packet.copyRetryTime(this);
        return packet;
    }

    @Override
    public byte[] getBody() {


        printPacketInfo();

        String conversationID = mMessage.getConversationId();
        long msgId = mMessage.getMsgId();

        com.nd.sdp.im.protobuf.rpc.Package.Uri uri = CreateCommonRes.createDispUriResourceConversation(conversationID);
        // Only the message id goes into the request; the conversation is given by the target URI
        // built above.
        Dispatch.MarkreadConvMsgRequest markInboxMsgReadRequest = Dispatch.MarkreadConvMsgRequest.newBuilder()
                .setConvMsgId(msgId).build();

        com.nd.sdp.im.protobuf.rpc.Package.RequestMsg markInboxMsgReadRequestMsg = com.nd.sdp.im.protobuf.rpc.Package.RequestMsg.newBuilder().
                setMethodId(28721).
                setSeq(getSeq()).
                setData(markInboxMsgReadRequest.toByteString()).
                build();
        com.nd.sdp.im.protobuf.rpc.Package.Body body = com.nd.sdp.im.protobuf.rpc.Package.Body.newBuilder().addTargets(uri).addMsgs(markInboxMsgReadRequestMsg.toByteString()).build();
        return PacketHelper.genTransportByteStream(body.toByteArray());

    }

    @Override
    public void onServerResponse(MsgData respData) {
        if (null == respData) {
            return;
        }
        // The cache entry is deleted only for status 200, before the response is logged.
        deleteLocalCache(respData.getStatusCode());
        printResponseInfo(respData);
        TransportLogUtils.UploadLogI(TAG, "MarkReadConvMsgPacket response.");
    }

    private void deleteLocalCache(int statusCode) {
        if (statusCode == 200) {
            mCachedPacketOperator.delete(mCachedPacket);
        }
    }

    /**
     * A send failure keeps the cache entry and fires no callback.
     */
    @Override
    public void onSendFailed() {
    }

    @Override
    public int getPacketType() {
        // Returns 1, where MarkConvMsgDeliveredPacket returns 2.
        return 1;
    }
}
