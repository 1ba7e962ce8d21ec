/*
 * Sends a chat-room conversation login request and reports the outcome, including the member
 * count, through mNotification.onLoginChatRoomConvResponse. getBody puts the optional extra info
 * into a LoginConvRequest, wraps it with the sequence number and targets the chat-room URI of the
 * conversation. A status of 200, any other status and a send failure each end in that same
 * callback. A fixed error string is used for the send failure.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.ChatRoom;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

public class LoginConvPacket extends SDPBaseSendPacket {

    final static String TAG = "ChatRoomLoginConvPacket";
    private String mConvID = "";
    private String mExtInfo = "";

    /**
     * 登录聊天室请求通道报文构造函数
     *
     * @param convID 聊天室对应的会话id
     * @param cmd    扩展信息，非空时写入登录请求
     */
    public LoginConvPacket(String convID, String cmd) {
        // Only the conversation id is required. The extra info may be null or empty, and is then
        // left out of the request.
        if (TextUtils.isEmpty(convID)) {
            throw new IllegalArgumentException("Conversation can not be null");
        }
        mConvID = convID;
        mExtInfo = cmd;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        LoginConvPacket loginPacket = new LoginConvPacket(mConvID, mExtInfo);
        loginPacket.copyRetryTime(this);
        return loginPacket;
    }

    @Override
    public void onServerResponse(MsgData respData) {
        if (null == respData) {
            return;
        }
        printResponseInfo(respData);

        final int success = 200;
        // Only status 200 counts as success. Any other code reports failure with the server's
        // error message and a member count of 0.
        if (success == respData.getStatusCode()) {

            int memberCount = 0;

            ChatRoom.LoginConvResponse response = null;
            try {
                response = ChatRoom.LoginConvResponse.parseFrom(respData.getData());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                IMLogger.w(TAG, "onServerResponse parse data fail:" + e.getMessage());
            }
            // A body that fails to parse does not turn success into failure: the login is still
            // reported as successful, with memberCount left at 0.
            if (response != null) {
                memberCount = response.getMembercount();
            }
            mNotification.onLoginChatRoomConvResponse(true, mConvID, memberCount, null);
        } else {
            mNotification.onLoginChatRoomConvResponse(false, mConvID, 0, respData.getErrMsg());
        }
    }

    @Override
    public void onSendFailed() {
        // A send failure is reported as a failed login with a fixed error code string, since there
        // is no server message.
        mNotification.onLoginChatRoomConvResponse(false, mConvID, 0, "IM_CORE/LOGIN_CONV_TIME_OUT");
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();

        //创建protobuf通道报文
        ChatRoom.LoginConvRequest.Builder builder = ChatRoom.LoginConvRequest.newBuilder();
        // setExtInfo is called only for non-empty text, so an empty string and null encode the
        // same request.
        if (!TextUtils.isEmpty(mExtInfo)) {
            builder.setExtInfo(mExtInfo);
        }
        ChatRoom.LoginConvRequest loginRequest = builder.build();
        com.nd.sdp.im.protobuf.rpc.Package.RequestMsg loginRequestMsg = com.nd.sdp.im.protobuf.rpc.Package.RequestMsg.newBuilder().setMethodId(28928).
                setSeq(getSeq()).
                setData(loginRequest.toByteString()).
                build();
        //获取当前用户user uri
        String userUri = TransportLayerFactory.getInstance().getTransportManager().getCurrentURI();
        // The user URI is only checked, not used in the Body. When it is empty, null is returned
        // even though the request was already built.
        if (TextUtils.isEmpty(userUri)) {
            return null;
        }
        // The target is the chat-room URI of the conversation, not the user's URI.
        com.nd.sdp.im.protobuf.rpc.Package.Uri uri = CreateCommonRes.createCrUriResourceConversation(mConvID);
        com.nd.sdp.im.protobuf.rpc.Package.Body body = com.nd.sdp.im.protobuf.rpc.Package.Body.newBuilder().addTargets(uri).addMsgs(loginRequestMsg.toByteString()).build();

        //组合网络传输包
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }
}
