/*
 * Asks the server to burn one message in a conversation, keeping the request in a local cache
 * until the server settles it. A packet made from a message caches itself on construction, while
 * one rebuilt from a CachedPacket is restored without caching again. getBody sends the message
 * time and conversation message id in a BurnAfterReadRequest with method id 28727, aimed at the
 * URI from createDispUriResourceConversation. The cache entry is dropped on success or when the
 * server forbids the burn, and every handled reply goes to onBurnMessageResponse; a send failure
 * only notifies onBurnMessageFailed and keeps the entry.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.Dispatch.BurnAfterReadRequest;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.cache.CachedPacket;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

public class BurnAfterReadPacket extends SDPMessageSendPacketSupportCache {

    private static final String TAG = BurnAfterReadPacket.class.getSimpleName();

    public BurnAfterReadPacket(IMessage messageEntry) {
        super(messageEntry);
        cache();
    }

    public BurnAfterReadPacket(CachedPacket cachedPacket) {
        super(cachedPacket);
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The copy goes through the message constructor, so it calls cache() again.
        BurnAfterReadPacket newPacket = new BurnAfterReadPacket(mMessage);
        newPacket.copyRetryTime(this);
        return newPacket;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();

        String cid = mMessage.getConversationId();
        long mt = mMessage.getTime();
        long cmid = mMessage.getMsgId();
        // Only a non-empty conversation id and a positive message time are required; the message
        // id is sent as is, and a failed check gives a null body.
        if (!TextUtils.isEmpty(cid) && mt > 0) {
            Uri uri = CreateCommonRes.createDispUriResourceConversation(cid);

            BurnAfterReadRequest burnAfterReadRequest = BurnAfterReadRequest.newBuilder()
                    .setMsgTime(mt)
                    .setConvMsgId(cmid)
                    .build();
            RequestMsg reqMsg = RequestMsg.newBuilder()
                    .setMethodId(28727)
                    .setSeq(getSeq())
                    .setData(burnAfterReadRequest.toByteString())
                    .build();

            Body body = Body.newBuilder()
                    .addTargets(uri)
                    .addMsgs(reqMsg.toByteString())
                    .build();

            return PacketHelper.genTransportByteStream(body.toByteArray());
        }
        return null;
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        // A reply without a source URI is ignored entirely, leaving the cache entry in place and
        // sending no notification.
        if (msgData == null || msgData.getFromUri() == null) {
            return;
        }
        deleteLocalCache(msgData.getStatusCode(), msgData.getErrMsg());
        printResponseInfo(msgData);

        String errMsg = msgData.getErrMsg();
        // mMessage must be a BaseSdpMessage, or this cast throws; the same holds in onSendFailed.
        mNotification.onBurnMessageResponse((BaseSdpMessage) mMessage, msgData.getStatusCode(), errMsg);
    }

    private void deleteLocalCache(int statusCode, String errMsg) {
        // The forbidden text is matched case-insensitively and deletes the entry even though its
        // status is not 200.
        if (statusCode == 200 || "IMCORE/DISP_BURN_MSG_FORBIDDEN".equalsIgnoreCase(errMsg)) {
            mCachedPacketOperator.delete(mCachedPacket);
        }
    }

    @Override
    public int getPacketType() {
        return 0;
    }

    @Override
    public void onSendFailed() {
        mNotification.onBurnMessageFailed((BaseSdpMessage) mMessage);
    }
}
