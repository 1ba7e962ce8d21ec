/*
 * Reports a batch of messages in one conversation as delivered, and keeps the packet in a local
 * cache until the server confirms it with status 200. Both fields are exposed to Gson under
 * conv_id and conv_msg_infos. This lets a cached entry be turned back into a packet through the
 * CachedPacket constructor and deserializePacket. getBody turns each ConvMsgInfo into a
 * Dispatch.ConvMsgInfo and sends them all to the conversation's dispatch URI.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.cache.CachedPacket;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.List;

/**
 * 已送达消息回执包
 */
public class MarkConvMsgDeliveredPacket extends SDPBaseSendPacketSupportCache {

    private static final String TAG = "MarkConvMsgDeliveredPac";

    /**
     * The serialized names are the JSON keys of a cached entry; changing them would stop entries
     * stored under the old keys from filling these fields.
     */
    @Expose
    @SerializedName("conv_id")
    private String mConvId;

    @Expose
    @SerializedName("conv_msg_infos")
    private List<ConvMsgInfo> mConvMsgInfos;


    /**
     * 批量消息已经送达
     *
     * @param convId       会话id
     * @param convMsgInfos 消息信息
     */
    public MarkConvMsgDeliveredPacket(String convId, List<ConvMsgInfo> convMsgInfos) {

        // Both a conversation id and at least one message entry are required before anything is
        // cached.
        if (TextUtils.isEmpty(convId)) {
            throw new IllegalArgumentException("Param convId can not be empty.");
        }
        if (convMsgInfos == null || convMsgInfos.isEmpty()) {
            throw new IllegalArgumentException("Param convMsgInfos can not be empty.");
        }

        mConvId = convId;
        mConvMsgInfos = convMsgInfos;
        // cache() is called last, after both fields are checked and assigned.
        cache();
    }

    public String getConvId() {
        return mConvId;
    }

    public List<ConvMsgInfo> getConvMsgInfos() {
        return mConvMsgInfos;
    }


    /**
     * This path assigns neither field itself; deserializePacket is the shown method that fills
     * mConvId and mConvMsgInfos.
     */
    public MarkConvMsgDeliveredPacket(CachedPacket cachedPacket) {
        super(cachedPacket);
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The copy goes through the public constructor, so it calls cache() again before taking
        // the retry state from this packet.
        MarkConvMsgDeliveredPacket packet = new MarkConvMsgDeliveredPacket(mConvId, mConvMsgInfos);
        //重试次数copy原先的
        packet.copyRetryTime(this);
        return packet;
    }


    @Override
    public void onServerResponse(MsgData respData) {
        if (null == respData) {
            return;
        }

        // The cache entry is removed only when the status is 200; on any other status it stays
        // stored.
        deleteLocalCache(respData.getStatusCode());
        printResponseInfo(respData);

        TransportLogUtils.UploadLogI(TAG, "MarkConvMsgDeliveredPacket response.");

    }

    private void deleteLocalCache(int statusCode) {

        if (statusCode == 200) {
            mCachedPacketOperator.delete(mCachedPacket);
        }
    }

    /**
     * A send failure leaves the cache entry in place and notifies no listener.
     */
    @Override
    public void onSendFailed() {
    }

    @Override
    public SDPBaseSendPacket deserializePacket(String gsonData)
    {
        // The base class parses the JSON into a new packet, which must be of this class or the
        // cast throws. Its conversation id and message list are also copied into this instance, so
        // both hold the restored values.
        MarkConvMsgDeliveredPacket baseSendPacket = (MarkConvMsgDeliveredPacket) super.deserializePacket(gsonData);
        this.mConvMsgInfos = baseSendPacket.getConvMsgInfos();
        this.mConvId = baseSendPacket.getConvId();

        return baseSendPacket;
    }

    @Override
    public byte[] getBody() {

        printPacketInfo();

        //创建protobuf 通道报文
        com.nd.sdp.im.protobuf.rpc.Package.Uri uri = CreateCommonRes.createDispUriResourceConversation(mConvId);

        //遍历组装消息信息
        Dispatch.MarkConvMsgDeliveredRequest.Builder markInboxMsgDeliveredRequestBuilder = Dispatch.MarkConvMsgDeliveredRequest.newBuilder();
        // One Dispatch.ConvMsgInfo per input entry, in list order; for example, infos with ids 11
        // and 12 become two msgInfo entries with their sender uids.
        for (ConvMsgInfo item : mConvMsgInfos) {
            long msgId = item.getConvMsgId();
            String senderUid = item.getSenderUid();
            Dispatch.ConvMsgInfo convMsgInfo = Dispatch.ConvMsgInfo.newBuilder().setConvMsgId(msgId).setSenderUid(senderUid).build();
            markInboxMsgDeliveredRequestBuilder.addMsgInfo(convMsgInfo);
        }
        Dispatch.MarkConvMsgDeliveredRequest markInboxMsgDeliveredRequest = markInboxMsgDeliveredRequestBuilder.build();

        com.nd.sdp.im.protobuf.rpc.Package.RequestMsg markInboxMsgDeliveredRequestMsg = com.nd.sdp.im.protobuf.rpc.Package.RequestMsg.newBuilder()
                .setMethodId(28729)
                .setSeq(getSeq())
                .setData(markInboxMsgDeliveredRequest.toByteString())
                .build();
        com.nd.sdp.im.protobuf.rpc.Package.Body body = com.nd.sdp.im.protobuf.rpc.Package.Body.newBuilder().addTargets(uri).addMsgs(markInboxMsgDeliveredRequestMsg.toByteString()).build();

        //组合网络传输包
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }

    @Override
    public int getPacketType() {
        // Returns 2, where MarkReadConvMsgPacket returns 1.
        return 2;
    }
}
