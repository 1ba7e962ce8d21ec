/*
 * Asks the server to subscribe to the online status of one conversation. The conversation is named
 * only by the target URI, since the request body is empty. The reply is only logged and a failed
 * send is ignored, so callers get no callback either way.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.ChatRoom;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

public class SubscribeConvOnlineStatusPacket extends SDPBaseSendPacket {

    private String mConvId;

    /**
     * 设定会话在线状态订阅的请求包
     */
    public SubscribeConvOnlineStatusPacket(String convId) {
        // TextUtils.isEmpty rejects both null and "", so mConvId is always a non-empty id.
        if (TextUtils.isEmpty(convId)) {
            throw new IllegalArgumentException("convId empty");
        }
        mConvId = convId;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The copy keeps the same conversation id and carries over this packet's retry time.
        SubscribeConvOnlineStatusPacket pack = new SubscribeConvOnlineStatusPacket(mConvId);
        pack.copyRetryTime(this);
        return pack;
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        if (null == msgData) {
            return;
        }
        printResponseInfo(msgData);
    }

    @Override
    public void onSendFailed() {

    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        // The request has no fields set. The conversation comes from the Cr URI built from mConvId
        // below.
        ChatRoom.SubscribeConvOnlineStatusRequest request = ChatRoom.SubscribeConvOnlineStatusRequest.newBuilder()
                .build();
        Package.RequestMsg methodMsg = Package.RequestMsg.newBuilder()
                .setMethodId(28930)
                .setSeq(getSeq())
                .setData(request.toByteString()).build();
        Package.Uri uri = CreateCommonRes.createCrUriResourceConversation(mConvId);
        byte[] array = Package.Body
                .newBuilder()
                .addTargets(uri)
                .addMsgs(methodMsg.toByteString())
                .build()
                .toByteArray();
        return PacketHelper.genTransportByteStream(array);
    }
}
