/*
 * Asks the server to delete the push configuration of one user. The user is named only by the
 * target URI built from the uid, and the request body is empty. No ack is needed, replies are only
 * logged, and a failed send only writes an error log.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import com.nd.sdp.im.protobuf.rpc.Apns;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

public class UnbindPushPacket extends SDPBaseSendPacket {

    private String mUid;

    /**
     * 取消与apns的绑定包
     */
    public UnbindPushPacket(String uid) {
        mUid = uid;
        // Cleared after construction, so neither this packet nor a copy made by genNewPacketCopy
        // waits for an ack.
        mNeedAck = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        return new UnbindPushPacket(mUid);
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        if (null == msgData) {
            return;
        }
        this.printResponseInfo(msgData);
    }

    @Override
    public void onSendFailed() {
        TransportLogUtils.E("bind push fail!!!!!!!!!!!");
    }

    @Override
    public byte[] getBody() {
        // The body carries no fields. The server finds the user from the target URI built from
        // mUid.
        Apns.DeleteUserConfigRequest request = Apns.DeleteUserConfigRequest.newBuilder()
                .build();

        Package.RequestMsg methodMsg = Package.RequestMsg.newBuilder().setMethodId(53505)
                .setSeq(mSeq).setData(request.toByteString()).build();
        Package.Body body = Package.Body.newBuilder().addMsgs(methodMsg.toByteString()).addTargets(CreateCommonRes
                .createApnsUriResourceConversation(mUid)).build();
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }
}
