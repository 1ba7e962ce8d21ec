/*
 * Requests up to a given number of offline inbox messages starting at a given inbox id, and turns
 * the reply into arrive-message objects. getBody puts a GetInboxMsgRequest into a RequestMsg with
 * the packet's sequence number, addresses the Body to the current user's URI and frames it through
 * PacketHelper. onServerResponse parses the reply and hands the converted list to mNotification.
 * onSendFailed passes the original start id and limit back, so the caller knows which range was
 * not fetched.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.MessageHelper;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;

/**
 * 拉取离线消息
 */
public class GetInboxMsgPacket extends SDPBaseSendPacket {
    
    private static final String TAG = GetInboxMsgPacket.class.getSimpleName();

    private long mStartInboxId;
    private int mLimit;

    /**
     *
     * @param startInboxId 拉取离线消息的起始inboxId
     * @param limit 需要拉取消息的最大条数
     */
    public GetInboxMsgPacket(long startInboxId, int limit) {
        
        // Both values must be strictly positive: zero or any negative value is rejected, so no
        // packet with an empty range can be built.
        if (startInboxId <= 0 || limit <= 0) {
            throw new IllegalArgumentException("Params startInboxId or limit must be negative.");
        }
        mStartInboxId = startInboxId;
        mLimit = limit;
        // Sets the inherited mNeedReserveToNextConnection flag to false for every instance of this
        // packet type.
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The copy repeats the constructor checks with the same range, then takes the retry state
        // from this packet through copyRetryTime.
        GetInboxMsgPacket newPacket = new GetInboxMsgPacket(mStartInboxId, mLimit);
        newPacket.copyRetryTime(this);
        return newPacket;
    }

    @Override
    public byte[] getBody() {

        printPacketInfo();

        //获取当前用户user uri
        String userUri = TransportLayerFactory.getInstance().getTransportManager().getCurrentURI();
        // Without a current user URI there is no target to address, so null is returned instead of
        // a byte stream.
        if(TextUtils.isEmpty(userUri)) {
            return null;
        }
        com.nd.sdp.im.protobuf.rpc.Package.Uri uri = CreateCommonRes.createUriResourceUser(userUri);

        //创建protobuf通道报文
        Sync.GetInboxMsgRequest getInboxMsgRequest = Sync.GetInboxMsgRequest.newBuilder()
                .setInboxMsgId(mStartInboxId).setLimit(mLimit)
                .build();
        // The serialized request goes into the data field, next to this packet's sequence number
        // from getSeq().
        com.nd.sdp.im.protobuf.rpc.Package.RequestMsg requestMsg = com.nd.sdp.im.protobuf.rpc.Package.RequestMsg
                .newBuilder().setMethodId(20500)
                .setSeq(getSeq()).setData(getInboxMsgRequest.toByteString()).build();
        
        //encode成protobuf二进制流
        com.nd.sdp.im.protobuf.rpc.Package.Body body = com.nd.sdp.im.protobuf.rpc.Package.Body.newBuilder()
                .addTargets(uri).addMsgs(requestMsg.toByteString()).build();
        
        //组合网络传输包
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }
    
    

    @Override
    public void onServerResponse(MsgData respData) {

        if (null == respData) {
            return;
        }

        printResponseInfo(respData);

        Sync.GetInboxMsgResponse getInboxMsgResponse = null;
        try {
            getInboxMsgResponse = Sync.GetInboxMsgResponse.parseFrom(respData.getData());
            int msgNum = getInboxMsgResponse.getMsgCount();
            ArrayList<SDPArriveMessage> arriveMessages = new ArrayList<SDPArriveMessage>();
            for(int i = 0; i < msgNum; i++) {
                SDPArriveMessage arriveMessage = MessageHelper.genArriveMessageBody(getInboxMsgResponse.getMsg(i));
                // Entries the helper cannot convert come back as null and are dropped, so the list
                // can be shorter than getMsgCount(); for example, 5 messages with one failing
                // yield 4.
                if(arriveMessage != null) {
                    arriveMessages.add(arriveMessage);
                }
            }
            mNotification.onGetInboxMsgResponse(arriveMessages);
        } catch (InvalidProtocolBufferException e) {
            // A reply that fails to parse still produces an onGetInboxMsgResponse callback, with
            // an empty list.
            e.printStackTrace();
            TransportLogUtils.UploadLogE(TAG, "Error Happened in Complete:" + e.getLocalizedMessage());
            ArrayList<SDPArriveMessage> arriveMessages = new ArrayList<SDPArriveMessage>();
            mNotification.onGetInboxMsgResponse(arriveMessages);
        }
    }

    @Override
    public void onSendFailed() {
        // Reports the same start id and limit that were requested.
        mNotification.onGetInboxMsgFailed(mStartInboxId, mLimit);
    }
}
