/*
 * Builds and answers a request that switches the user's no-disturb setting for one conversation.
 * getBody takes convid and status from the JSON request text and sends them with method id 20992
 * to the current user resource. It returns null when there is no current URI or the convid is
 * empty. A successful response carries one NoDisturb, which is wrapped in a one-element list for
 * the notification. On a parse failure or a send failure, the failure callback gets a placeholder
 * built from the request with its status inverted.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.protobuf.rpc.Sync.SetUserNoDisturbRequest;
import com.nd.sdp.im.protobuf.rpc.Sync.SetUserNoDisturbResponse;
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

public class ExecNoDisturbSetUserPacket extends ExecNoDisturbUserPacket {
	private static final String TAG = ExecNoDisturbSetUserPacket.class.getSimpleName();
	public ExecNoDisturbSetUserPacket(String cmd, String request) {
		super(cmd, request);
	}

	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		SDPBaseSendPacket nPacket = new ExecNoDisturbSetUserPacket(mCmd, mRequest);
		nPacket.copyRetryTime(this);		
		return nPacket;
	}

	@Override
	public byte[] getBody() {
		printPacketInfo();
		
		String uri = TransportLayerFactory.getInstance().getTransportManager()
				.getCurrentURI();
		if (TextUtils.isEmpty(uri)) {
			return null;
		}
		
		//必选参数
		String convid = null;
		boolean status = false;
		
		try {
			JSONObject json = new JSONObject(mRequest);
			// optString returns an empty string for a missing convid, so the check below catches
			// it. optBoolean defaults to false, so a missing status sends false.
			convid = json.optString("convid");
			status = json.optBoolean("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// convid stays null when mRequest is not valid JSON and is empty when the key is missing;
		// both cases send nothing.
		if (TextUtils.isEmpty(convid)) {
			return null;
		}

		/* Prepare the target. */
		Uri targetUri = CreateCommonRes.createUriResourceUser(uri);
		
		SetUserNoDisturbRequest request = SetUserNoDisturbRequest.newBuilder()
				.setConvid(convid)
				.setStatus(status)
				.build();		
		
		RequestMsg msg = RequestMsg.newBuilder().setMethodId(20992)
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
			SetUserNoDisturbResponse result = SetUserNoDisturbResponse.parseFrom(msgData.getData());
			// If the response carries no entry, the protobuf getter returns a default instance. A
			// one-element list of default values is then still delivered as a success.
			Sync.NoDisturb item = result.getNodisturb();
	
			NoDisturb nodisturb = new NoDisturb();
			nodisturb.setConvid(item.getConvid());
			nodisturb.setEffective_time(item.getEffectiveTime());
			nodisturb.setPolicy_type(item.getPolicyType());
			nodisturb.setUid(item.getUid());
			nodisturb.setStatus(item.getStatus());

			List<NoDisturb> nodisturb_list = new ArrayList<NoDisturb>();
			nodisturb_list.add(nodisturb);

			mNotification.onExecUserNoDisturbResponse(mCmd, nodisturb_list, mRequest);

		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			TransportLogUtils.UploadLogE(TAG, "Error Happened in Complete:"
 + e.getLocalizedMessage());
			mNotification.onExecUserNoDisturbFailed(mCmd, createEmptyNoDisturbs());
		}
	}

	/**
	 * Builds a one-entry list that holds only the convid and the inverse of the requested status.
	 * For example, {"convid":"a","status":true} gives an entry with convid a and status false. If
	 * mRequest is not valid JSON, the constructor throws before the add, and the list is returned
	 * empty.
	 */
	private List<NoDisturb> createEmptyNoDisturbs() {
		List<NoDisturb> list = new ArrayList<NoDisturb>();
		try{
			NoDisturb place_holder = new NoDisturb();
			JSONObject json = new JSONObject(mRequest);
			String place_holder_convid = json.optString("convid");
			boolean status = json.optBoolean("status");
			place_holder.setConvid(place_holder_convid);
			place_holder.setStatus(!status);
			list.add(place_holder);			
		}catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	@Override
	public void onSendFailed() {
		// A send failure reports the same placeholder as a parse failure, so listeners see one
		// failure shape.
		mNotification.onExecUserNoDisturbFailed(mCmd, createEmptyNoDisturbs());
	}

}
