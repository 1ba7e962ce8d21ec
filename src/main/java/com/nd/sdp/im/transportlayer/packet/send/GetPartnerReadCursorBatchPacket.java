/*
 * Asks the server for the read cursors of a batch of conversation partners and forwards them as
 * ConvReadCursor objects. getBody adds one PartnerInfo entry per input item to a
 * GetPartnerReadCursorBatchRequest, but addresses the whole Body to the conversation of the first
 * item only. onServerResponse first requires a conversation id in the sender URI. It then parses
 * the reply and converts each cursor, with its conversation id, cursor value and time.
 * onSendFailed reports failure with no details.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Persistence;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取会话中一批用户的已读回执消息id
 */
public class GetPartnerReadCursorBatchPacket extends SDPBaseSendPacket {

    private static final String TAG = GetPartnerReadCursorBatchPacket.class.getSimpleName();
    private List<PartnerInfo> mPartnerInfos;

    public GetPartnerReadCursorBatchPacket(List<PartnerInfo> partnerInfos) {

        // The list must hold at least one partner, because getBody reads element 0 to pick the
        // target conversation.
        if (partnerInfos == null || partnerInfos.isEmpty()) {
            throw new IllegalArgumentException("Param partnerInfos can not be empty.");
        }
        // The caller's list is stored by reference, so later changes to it show up in the next
        // getBody call or copy.
        mPartnerInfos = partnerInfos;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The copy shares the same list instance with this packet, not a copy of it.
        GetPartnerReadCursorBatchPacket packet = new GetPartnerReadCursorBatchPacket(mPartnerInfos);
        packet.copyRetryTime(this);
        return packet;
    }


    @Override
    public void onServerResponse(MsgData respData) {
        if (null == respData) {
            return;
        }

        printResponseInfo(respData);

        try {

            String conversationId = PacketHelper.getConversationID(respData.getFromUri());
            // A response whose from-URI yields no conversation id is dropped silently: neither a
            // response nor a failure callback fires.
            if (TextUtils.isEmpty(conversationId)) {
                return;
            }

            Dispatch.GetPartnerReadCursorBatchResponse response = Dispatch.GetPartnerReadCursorBatchResponse.parseFrom(
                    respData.getData());
            List<Dispatch.ConvReadCursor> convReadCursorList = response.getPartnerCursorsList();
            List<ConvReadCursor> convReadCursors = new ArrayList<>();
            for (Dispatch.ConvReadCursor item : convReadCursorList) {
                // The conversation id of each result comes from the cursor item itself, not from
                // the from-URI checked above.
                ConvReadCursor convReadCursor = new ConvReadCursor(item.getConv().getConvid(), item.getCursor(),
                        item.getTime());
                convReadCursors.add(convReadCursor);
            }
            mNotification.onGetPartnerReadCursorBatchResponse(convReadCursors);
        } catch (InvalidProtocolBufferException e) {
            // Parse errors are only printed, and no listener callback fires in that case.
            e.printStackTrace();
        }
    }

    @Override
    public void onSendFailed() {
        mNotification.onGetPartnerReadCursorBatchFailed();
    }

    @Override
    public byte[] getBody() {

        printPacketInfo();

        Dispatch.GetPartnerReadCursorBatchRequest.Builder builder = Dispatch.GetPartnerReadCursorBatchRequest
                .newBuilder();
        //遍历组装partner信息
        for (PartnerInfo item : mPartnerInfos) {
            // Each input item becomes one Persistence.PartnerInfo with its conv id and uid, in
            // list order.
            String convId = item.getConvId();
            String uid = item.getUid();
            Persistence.PartnerInfo partnerInfo = Persistence.PartnerInfo.newBuilder().setConvid(convId).setUid(uid)
                    .build();
            builder.addPartner(partnerInfo);
        }

        Dispatch.GetPartnerReadCursorBatchRequest getPartnerReadCursorBatchRequest = builder.build();

        // The batch request is serialized into the data field with this packet's sequence number.
        com.nd.sdp.im.protobuf.rpc.Package.RequestMsg requestMsg = com.nd.sdp.im.protobuf.rpc.Package.RequestMsg
                .newBuilder().setMethodId(28736)
                .setSeq(getSeq())
                .setData(getPartnerReadCursorBatchRequest.toByteString())
                .build();

        //encode成protobuf二进制流
        com.nd.sdp.im.protobuf.rpc.Package.Uri uri = CreateCommonRes.createDispUriResourceConversation(mPartnerInfos.get(0).getConvId());
        // The target is the dispatch URI of the first partner's conversation. With partners in
        // conversations A and B, both are in the request, but only A is addressed.
        com.nd.sdp.im.protobuf.rpc.Package.Body body = com.nd.sdp.im.protobuf.rpc.Package.Body.newBuilder()
                .addTargets(uri).addMsgs(requestMsg.toByteString()).build();
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }
}
