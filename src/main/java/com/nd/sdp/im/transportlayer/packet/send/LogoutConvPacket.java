/*
 * Sends a chat-room conversation logout request, an empty LogoutConvRequest addressed to the
 * conversation's chat-room URI. The result is reported per conversation through
 * onLogoutChatRoomConvResponse, and only status 200 counts as success.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.ChatRoom;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

public class LogoutConvPacket extends SDPBaseSendPacket {

    private String mConvID = "";

    public LogoutConvPacket(String convID) {
        // A null or empty conversation id is rejected, because the target URI is built from it.
        if (TextUtils.isEmpty(convID)) {
            throw new IllegalArgumentException("conv id can not be null");
        }
        mConvID = convID;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The copy keeps the conversation id and takes the retry state from this packet.
        LogoutConvPacket logoutConvPacket = new LogoutConvPacket(mConvID);
        logoutConvPacket.copyRetryTime(this);
        return logoutConvPacket;
    }

    @Override
    public void onServerResponse(MsgData respData) {
        if (null == respData) {
            return;
        }

        printResponseInfo(respData);

        final int success = 200;
        // Any status other than 200 reports failure for the same conversation, and no error text
        // is passed on.
        if (success == respData.getStatusCode()) {
            mNotification.onLogoutChatRoomConvResponse(true, mConvID);
        } else {
            mNotification.onLogoutChatRoomConvResponse(false, mConvID);
        }
    }

    /**
     * A send failure fires no logout callback at all, unlike the response path.
     */
    @Override
    public void onSendFailed() {
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();

        //创建protobuf通道报文
        ChatRoom.LogoutConvRequest logoutRequest = ChatRoom.LogoutConvRequest.newBuilder().
                build();
        // The request has no fields; the RequestMsg adds only the method id and this packet's
        // sequence number.
        com.nd.sdp.im.protobuf.rpc.Package.RequestMsg logoutRequestMsg = com.nd.sdp.im.protobuf.rpc.Package.RequestMsg.newBuilder().
                setMethodId(28929).
                setSeq(getSeq()).
                setData(logoutRequest.toByteString()).
                build();

        //获取当前用户user uri
        String userUri = TransportLayerFactory.getInstance().getTransportManager().getCurrentURI();

        // The user URI is only checked, not used in the Body; when it is empty, getBody returns
        // null and nothing is framed.
        if (TextUtils.isEmpty(userUri)) {
            return null;
        }
        com.nd.sdp.im.protobuf.rpc.Package.Uri uri = CreateCommonRes.createCrUriResourceConversation(mConvID);
        com.nd.sdp.im.protobuf.rpc.Package.Body body = com.nd.sdp.im.protobuf.rpc.Package.Body.newBuilder().addTargets(uri).addMsgs(logoutRequestMsg.toByteString()).build();

        //组合网络传输包
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }
}
