/*
 * Asks the server for the current user's login details on each terminal and reports them as
 * LoginDetailItem objects. getBody sends an empty QuerySelfLoginDetailRequest addressed to the
 * current user's URI. onServerResponse parses the reply, passes the details through
 * convertLoginDetails, then calls onQuerySelfLoginDetail. Each detail holds a JSON string that is
 * decoded with Gson, and its login time is multiplied by 1000 along the way.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.LoginDetail;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询用户的登录终端信息
 *
 */
public class QuerySelfLoginDetailPacket extends SDPBaseSendPacket {

    private static final String TAG = QuerySelfLoginDetailPacket.class.getSimpleName();

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The packet has no fields of its own, so the copy only needs the retry state.
        QuerySelfLoginDetailPacket packet = new QuerySelfLoginDetailPacket();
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
            // A parse failure is only printed, so no onQuerySelfLoginDetail callback fires for
            // that response.
            List<LoginDetailItem> items = convertLoginDetails(Sync.QuerySelfLoginDetailResponse.parseFrom(respData.getData()).getLoginDetailList());
            mNotification.onQuerySelfLoginDetail(items);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 转换协议数据
     *
     * @param loginDetails 协议中的登录信息列表
     * @return SDP login detail list
     */
    private List<LoginDetailItem> convertLoginDetails(List<Sync.LoginDetail> loginDetails) {

        List<LoginDetailItem> items = new ArrayList<>();
        // Never returns null: a null or empty input gives an empty list.
        if (loginDetails == null || loginDetails.isEmpty()) {
            return items;
        }

        for (Sync.LoginDetail loginDetail : loginDetails) {
            LoginDetailItem item = new LoginDetailItem();
            item.setPlatform(loginDetail.getPlatformType());
            // Each decoded login time is multiplied by this factor; for example, 1500 becomes
            // 1500000.
            final long timeScaleUnit = 1000L;
            Gson gson = new Gson();
            try {
                LoginDetail trantorLoginDetail = gson.fromJson(loginDetail.getDetail(), LoginDetail.class);
                // Gson gives null for an empty detail string; such entries are logged and skipped
                // instead of being added without a detail.
                if (trantorLoginDetail == null) {
                    IMLogger.w(TAG, "trantorLoginDetail is null, json is " + loginDetail.getDetail());
                    continue;
                }
                trantorLoginDetail.setLoginTime(trantorLoginDetail.getLoginTime() * timeScaleUnit);
                item.setLoginDetail(trantorLoginDetail);
                // Only fully decoded entries are added, so the result can be shorter than the
                // input. The platform set earlier is discarded with its item when decoding fails.
                item.setPointId(loginDetail.getPointId());
                items.add(item);
            } catch (JsonSyntaxException e) {
                // Malformed JSON skips only this entry; the remaining entries are still converted.
                IMLogger.e(TAG, "Login detail json: " + loginDetail.getDetail() + (e != null ? e.getMessage() : ""));
                continue;
            }
        }

        return items;
    }

    /**
     * No callback fires on send failure.
     */
    @Override
    public void onSendFailed() {
    }

    @Override
    public byte[] getBody() {

        printPacketInfo();

        //获取当前用户user uri
        String userUri = TransportLayerFactory.getInstance().getTransportManager().getCurrentURI();
        // Without a current user URI, null is returned and no body is built.
        if (TextUtils.isEmpty(userUri)) {
            return null;
        }

        com.nd.sdp.im.protobuf.rpc.Package.Uri uri = CreateCommonRes.createUriResourceUser(userUri);

        //创建protobuf通道报文
        Sync.QuerySelfLoginDetailRequest requestModel = Sync.QuerySelfLoginDetailRequest.newBuilder().build();
        com.nd.sdp.im.protobuf.rpc.Package.RequestMsg requestMsg = com.nd.sdp.im.protobuf.rpc.Package.RequestMsg.newBuilder().
                setMethodId(20505).
                setSeq(getSeq()).
                setData(requestModel.toByteString()).
                build();

        //encode成protobuf二进制流
        com.nd.sdp.im.protobuf.rpc.Package.Body body = com.nd.sdp.im.protobuf.rpc.Package.Body.newBuilder().addTargets(uri).
                addMsgs(requestMsg.toByteString()).
                build();

        //组合网络传输包
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }
}
