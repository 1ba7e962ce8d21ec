/*
 * Registers the user's push token information and a language string with the server. getBody puts
 * both strings into an Apns.PushConfig, wraps it in a RequestMsg with method id 50216 and the
 * sequence number, targets the conversation resource URI built from the uid, and frames the result
 * through PacketHelper. The reply is only logged, whatever its status, and a send failure is only
 * logged as an error.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import com.nd.sdp.im.protobuf.rpc.Apns;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * <p>Description: 向服务器端注册push</p>
 */
public class BindPushPacket extends SDPBaseSendPacket {

    private String mUid = "";
    private String mBindPushConfig = "";
    private String mLanString ="";

    /**
     * constructor
     * @param uid
     * @param pushConfig push的token信息
     * @param lanString
     */
    public BindPushPacket(String uid, String pushConfig,String lanString) {
        mUid = uid;
        mBindPushConfig = pushConfig;
        mLanString = lanString;
    }

    /**
     * 生成一个包的副本
     */
    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // copyRetryTime is not called, so the copy starts with its own retry state rather than
        // this packet's.
        return new BindPushPacket(mUid, mBindPushConfig,mLanString);
    }

    /**
     * 处理服务器端返回响应
     */
    @Override
    public void onServerResponse(MsgData msgData) {
        if (msgData == null)
            return;

        printResponseInfo(msgData);
    }

    /**
     * 执行发送失败的处理
     */
    @Override
    public void onSendFailed() {
        TransportLogUtils.E("bind push fail!!!!!!!!!!!");
    }

    /**
     * 获取包体
     */
    @Override
    public byte[] getBody() {
        Apns.PushConfig.Builder builderPush = Apns.PushConfig.newBuilder();
        // Protobuf setters reject null, so pushConfig and lanString must be non-null by the time
        // the body is built.
        builderPush.setTokeninfo(mBindPushConfig);
        builderPush.setI18N(mLanString);
        Apns.PushConfig pushConfig = builderPush.build();

        RequestMsg reqMsg = RequestMsg.newBuilder()
                .setMethodId(50216)
                .setSeq(mSeq)
                .setData(pushConfig.toByteString())
                .build();

        Body body = Body.newBuilder()
                .addMsgs(reqMsg.toByteString())
                .addTargets(CreateCommonRes.createApnsUriResourceConversation(mUid))
                .build();

        return PacketHelper.genTransportByteStream(body.toByteArray());
    }
}
