/*
 * Fetches the current user's no-disturb settings for a list of conversations. The conversation ids
 * come from the comma-separated "convids" field of the JSON request string held by the superclass,
 * and the current user's URI comes from the transport manager; both must be present or getBody
 * returns null. The request uses method id 20994 and targets the user resource URI.
 * onServerResponse converts each protobuf NoDisturb into the outstream NoDisturb type and passes
 * the list, with the command and original request, to onExecUserNoDisturbResponse; parse failures
 * and send failures both report onExecUserNoDisturbFailed with an empty list.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.protobuf.rpc.Sync.GetUserNoDisturbByConvRequest;
import com.nd.sdp.im.protobuf.rpc.Sync.GetUserNoDisturbByConvResponse;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExecNoDisturbGetUserByConvPacket extends ExecNoDisturbUserPacket {
    private static final String TAG = ExecNoDisturbGetUserByConvPacket.class.getSimpleName();

    public ExecNoDisturbGetUserByConvPacket(String cmd, String request) {
        super(cmd, request);
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        ExecNoDisturbGetUserByConvPacket execNoDisturbGetUserByConvPacket = new ExecNoDisturbGetUserByConvPacket(mCmd, mRequest);
        execNoDisturbGetUserByConvPacket.copyRetryTime(this);
        return execNoDisturbGetUserByConvPacket;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();

        // Without a current user there is no target, so no body is built.
        String uid = TransportLayerFactory.getInstance().getTransportManager().getCurrentURI();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        String ids = null;
        try {
            JSONObject requestObject = new JSONObject(mRequest);
            // optString yields an empty string when the key is missing, and malformed JSON leaves
            // ids null after the caught exception; both end in a null body.
            ids = requestObject.optString("convids");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(ids))
            return null;

        // String.split drops trailing empty strings but keeps inner ones, so "a,,b," becomes ["a",
        // "", "b"] and the empty id is sent as is.
        String[] conversations = ids.split(",");
        if (conversations == null)
            return null;

        Uri uid_uri = CreateCommonRes.createUriResourceUser(uid);

        // Ids are sent in the order given, with no trimming or de-duplication, so " a" keeps its
        // leading space.
        GetUserNoDisturbByConvRequest getUserNoDisturbByConvRequest =
                GetUserNoDisturbByConvRequest.newBuilder()
                        .addAllConvids(Arrays.asList(conversations))
                        .build();

        RequestMsg reqMsg = RequestMsg.newBuilder()
                .setMethodId(20994)
                .setSeq(getSeq())
                .setData(getUserNoDisturbByConvRequest.toByteString())
                .build();

        Body body = Body.newBuilder()
                .addTargets(uid_uri)
                .addMsgs(reqMsg.toByteString())
                .build();

        return PacketHelper.genTransportByteStream(body.toByteArray());
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        if (msgData == null)
            return;
        printResponseInfo(msgData);

        // Only a null reply is skipped; the status code is not consulted, so any reply whose data
        // parses is reported as a response, and a reply with no entries gives an empty list.
        try {
            GetUserNoDisturbByConvResponse getUserNoDisturbByConvResponse = GetUserNoDisturbByConvResponse.parseFrom(msgData.getData());
            List<com.nd.sdp.im.protobuf.rpc.Sync.NoDisturb> protobufNoDisturbList =getUserNoDisturbByConvResponse.getNodisturbsList();
            List<NoDisturb> noDisturbList = new ArrayList<NoDisturb>();
            NoDisturb noDisturb;
            // Each field is copied one to one, so convid, effective time, policy type, uid and
            // status keep their protobuf values.
            for(com.nd.sdp.im.protobuf.rpc.Sync.NoDisturb protobufNoDisturb :protobufNoDisturbList){
                noDisturb = new NoDisturb();
                noDisturb.setConvid(protobufNoDisturb.getConvid());
                noDisturb.setEffective_time(protobufNoDisturb.getEffectiveTime());
                noDisturb.setPolicy_type(protobufNoDisturb.getPolicyType());
                noDisturb.setUid(protobufNoDisturb.getUid());
                noDisturb.setStatus(protobufNoDisturb.getStatus());
                noDisturbList.add(noDisturb);
            }

            mNotification.onExecUserNoDisturbResponse(mCmd, noDisturbList, mRequest);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            TransportLogUtils.UploadLogE(TAG, "Error Happened in Complete:" + e.getLocalizedMessage());
            // The failure callback gets a fresh empty list rather than any partly converted
            // results.
            mNotification.onExecUserNoDisturbFailed(mCmd, new ArrayList<NoDisturb>());
        }
    }

    @Override
    public void onSendFailed() {
        mNotification.onExecUserNoDisturbFailed(mCmd, new ArrayList<NoDisturb>());
    }
}
