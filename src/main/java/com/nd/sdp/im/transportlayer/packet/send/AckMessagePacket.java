/*
 * Acknowledges one inbox message to the server on behalf of a user id. The constructor rejects a
 * non-positive uid or inbox id and switches off both the ack requirement and carry-over to the
 * next connection. getBody nests an AckInboxMsgRequest holding the inbox id inside a RequestMsg
 * tagged with method id 20501 and this packet's sequence number, targets it at the user resource
 * URI, and hands the serialized Body to PacketHelper for framing. The server's reply is only
 * checked for a non-200 status, which is logged.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Sync.AckInboxMsgRequest;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * @Description: 收件箱消息ack
 */
public class AckMessagePacket extends SDPMessageSendPacket {
    private static final String TAG = AckMessagePacket.class.getSimpleName();
    private long mUid = 0;

    public AckMessagePacket(long Uid, IMessage messageEntry) {
        super(messageEntry, MessagePriority.MIDDLE, 60, 1);
        if (Uid <= 0) {
            throw new IllegalArgumentException("Uid argument illegal.");
        }
        if (messageEntry.getInboxMsgId() <= 0) {
            throw new IllegalArgumentException("Message inbox msg id illegal.");
        }
        mUid = Uid;
        //ack消息不需要确认，也不需要保留到下次连接
        mNeedAck = false;
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // Rebuilding through the constructor re-runs the uid and inbox id checks, so making a copy
        // throws if the message now reports a non-positive inbox id.
        AckMessagePacket ackMessagePacket = new AckMessagePacket(mUid, mMessage);
        ackMessagePacket.copyRetryTime(this);
        return ackMessagePacket;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();

        String toUid = String.valueOf(mUid);
        // The inbox id is read from the message again at build time; when it is not positive no
        // request is built and null is returned, so callers must accept a null body.
        long inboxMsgid = mMessage.getInboxMsgId();
        if (!TextUtils.isEmpty(toUid) && inboxMsgid > 0) {
            AckInboxMsgRequest ackInboxMsgRequest = AckInboxMsgRequest.newBuilder()
                    .setInboxMsgId(inboxMsgid)
                    .build();

            RequestMsg reqMsg = RequestMsg.newBuilder()
                    .setMethodId(20501)
                    .setSeq(getSeq())
                    .setData(ackInboxMsgRequest.toByteString())
                    .build();

            Body body = Body.newBuilder()
                    .addTargets(CreateCommonRes.createUriResourceUser(toUid))
                    .addMsgs(reqMsg.toByteString()).build();

            return PacketHelper.genTransportByteStream(body.toByteArray());
        }
        return null;
    }

    @Override
    protected void printPacketInfo() {
        TransportLogUtils.UploadLogW(TAG, "Packet Seq:" + getSeq() + " inboxid:" + mMessage.getInboxMsgId());
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        if (msgData == null)
            return;
        printResponseInfo(msgData);
        int statusCode = msgData.getStatusCode();
        // A failed ack is only logged; nothing is retried or reported to listeners from here.
        if (statusCode != 200) {
            TransportLogUtils.UploadLogW(TAG, "ack message return failed");
        }
    }

    @Override
    public void onSendFailed() {
        TransportLogUtils.UploadLogW(TAG, "AckMessagePacket Failed, seq:" + getSeq() + " ConvId:" + mMessage.getConversationId());
    }
}
