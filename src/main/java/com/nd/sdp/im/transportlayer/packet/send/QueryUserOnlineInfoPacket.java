package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询用户的在线状态，每个用户回报一次
 */
public class QueryUserOnlineInfoPacket extends SDPBaseSendPacket {

    private final List<String> mUids;

    public QueryUserOnlineInfoPacket(List<String> uids) {
        super(MessagePriority.MIDDLE, 60, 1);
        if (uids == null || uids.isEmpty()) {
            throw new IllegalArgumentException("uids can not be empty.");
        }
        mUids = new ArrayList<>(uids);
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        QueryUserOnlineInfoPacket other = new QueryUserOnlineInfoPacket(mUids);
        other.copyRetryTime(this);
        return other;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        String uid = TransportLayerFactory.getInstance().getTransportManager().getCurrentURI();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        Sync.QueryUserOnlineInfoRequest request = Sync.QueryUserOnlineInfoRequest.newBuilder().addAllUids(mUids).build();
        Package.RequestMsg msg = Package.RequestMsg.newBuilder()
                .setMethodId(20995).setSeq(getSeq())
                .setData(request.toByteString()).build();
        byte[] array = Package.Body.newBuilder()
                .addTargets(CreateCommonRes.createUriResourceUser(uid))
                .addMsgs(msg.toByteString())
                .build().toByteArray();
        return PacketHelper.genTransportByteStream(array);
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        if (msgData == null || msgData.getStatusCode() != 200) {
            return;
        }
        printResponseInfo(msgData);
        try {
            for (Sync.UserOnlineInfo item : Sync.QueryUserOnlineInfoResponse.parseFrom(msgData.getData()).getInfosList()) {
                IMOnlineInfo info = new IMOnlineInfo();
                info.uid = item.getUid();
                info.isIOsPushing = item.getIosPushing();
                info.platforms = new int[item.getPlatformsCount()];
                for (int i = 0; i < info.platforms.length; i++) {
                    info.platforms[i] = item.getPlatforms(i);
                }
                mNotification.onQueryUserOnlineInfoResponse(info);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendFailed() {
    }
}
