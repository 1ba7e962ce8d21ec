/*
 * Builds and answers a request for the user's no-disturb entries, filtered by effective time.
 * getBody reads effective_time, limit and sort from the JSON request text. It wraps them in a
 * protobuf request with method id 20993, addressed to the current user resource, and returns the
 * framed bytes. onServerResponse turns each returned entry into an outstream NoDisturb and hands
 * the list, with the command and the original request, to the notification. A parse failure or a
 * send failure reports an empty list through the failure callback.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.protobuf.rpc.Sync.GetUserNoDisturbByTimeRequest;
import com.nd.sdp.im.protobuf.rpc.Sync.GetUserNoDisturbByTimeResponse;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExecNoDisturbGetUserByTimePacket extends ExecNoDisturbUserPacket {
	private static final String TAG = ExecNoDisturbGetUserByTimePacket.class.getSimpleName();
	public ExecNoDisturbGetUserByTimePacket(String cmd, String request) {
		super(cmd, request);
	}

	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		// The copy is rebuilt from the same command and request text and takes over this packet's
		// retry state through copyRetryTime.
		SDPBaseSendPacket nPacket = new ExecNoDisturbGetUserByTimePacket(mCmd, mRequest);
		nPacket.copyRetryTime(this);		
		return nPacket;
	}

	@Override
	public byte[] getBody() {
		printPacketInfo();
		
		String uri = TransportLayerFactory.getInstance().getTransportManager()
				.getCurrentURI();
		// Without a current URI no target resource can be built, so no body is produced and
		// nothing is sent.
		if (TextUtils.isEmpty(uri)) {
			return null;
		}
		
		//必选参数
		long effective_time = -1;
		//可选参数
		int limit = 100;
		int sort = 0;
		
		try {
			JSONObject json = new JSONObject(mRequest);
			// optLong and optInt return 0 for a missing key. So a request without effective_time
			// sends 0 rather than being rejected, and a missing limit becomes 0, which is replaced
			// by 100 below. The -1 default survives only when mRequest is not valid JSON.
			effective_time = json.optLong("effective_time");
			limit = json.optInt("limit");
			sort = json.optInt("sort");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		

		
		// This is reached only when parsing failed or a negative time was given, e.g.
		// {"effective_time":-5}.
		if (effective_time < 0) {
			return null;
		}

		/* Prepare the target. */
		Uri targetUri = CreateCommonRes.createUriResourceUser(uri);

		// A limit of zero or less falls back to 100 and a negative sort falls back to 0. So
		// {"effective_time":5} sends time 5, limit 100 and sort 0.
		GetUserNoDisturbByTimeRequest request = GetUserNoDisturbByTimeRequest.newBuilder()
				.setEffectiveTime(effective_time)
				.setLimit(limit>0?limit:100)
				.setSort(sort>=0?sort:0).build();		
		
		RequestMsg msg = RequestMsg.newBuilder().setMethodId(20993)
				.setSeq(getSeq()).setData(request.toByteString()).build();
		

		/* BuildMessage as body. */
		Body body = Body.newBuilder().addTargets(targetUri)
				.addMsgs(msg.toByteString()).build();

		/* Add head. */
		return PacketHelper.genTransportByteStream(body.toByteArray());
	}
	
	@Override
	public void onServerResponse(MsgData msgData) {
		if(msgData==null){
			return;
		}
		
		printResponseInfo(msgData);
		
		try {
			GetUserNoDisturbByTimeResponse result = GetUserNoDisturbByTimeResponse.parseFrom(msgData.getData());
			List<NoDisturb> nodisturb_list = new ArrayList<NoDisturb>();
			
			List<Sync.NoDisturb> items = result.getNodisturbsList(); 
			// Each protobuf entry is copied field by field into the outstream type. An empty
			// response gives an empty list, which is still reported as a success.
			for (Sync.NoDisturb item : items) {
				NoDisturb nodisturb = new NoDisturb();
				nodisturb.setConvid(item.getConvid());
				nodisturb.setEffective_time(item.getEffectiveTime());
				nodisturb.setPolicy_type(item.getPolicyType());
				nodisturb.setUid(item.getUid());
				nodisturb.setStatus(item.getStatus());
				nodisturb_list.add(nodisturb);

			}			

			// The original request text is passed back so the listener can tell which query this
			// answer belongs to.
			mNotification.onExecUserNoDisturbResponse(mCmd, nodisturb_list, mRequest);

		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			TransportLogUtils.UploadLogE(TAG, "Error Happened in Complete:"
 + e.getLocalizedMessage());
			// This callback gets a fresh empty list, unlike the set packet, which builds a
			// placeholder from the request.
			mNotification.onExecUserNoDisturbFailed(mCmd, new ArrayList<NoDisturb>());
		}
	}

	@Override
	public void onSendFailed() {
		mNotification.onExecUserNoDisturbFailed(mCmd, new ArrayList<NoDisturb>());
	}

}
