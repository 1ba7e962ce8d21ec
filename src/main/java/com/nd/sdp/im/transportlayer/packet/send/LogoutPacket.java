package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.UserAccess;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * 登出包：断开前通知服务端，不等待应答，也不保留到下次连接
 */
public class LogoutPacket extends SDPBaseSendPacket {

    public LogoutPacket() {
        super(MessagePriority.HIGH, 60, 1);
        mNeedAck = false;
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        return new LogoutPacket();
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        String uid = TransportLayerFactory.getInstance().getTransportManager().getCurrentURI();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        RequestMsg reqMsg = RequestMsg.newBuilder()
                .setMethodId(UserAccess.CmdIDs.CmdID_Logout_VALUE)
                .setSeq(getSeq())
                .setData(UserAccess.LogoutRequest.newBuilder().build().toByteString())
                .build();
        Body body = Body.newBuilder()
                .addTargets(CreateCommonRes.createUriResourceUser(uid))
                .addMsgs(reqMsg.toByteString())
                .build();
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        printResponseInfo(msgData);
    }

    @Override
    public void onSendFailed() {
    }
}
