/*
 * Asks for read-receipt summaries, each a message id and its unread count, for a batch of messages
 * in one conversation. The constructor requires a non-empty conversation id and a non-empty id
 * array. getBody adds each id in order to a request with method id 28728, addressed to the
 * dispatch conversation resource. onServerResponse maps each returned summary to an outstream
 * ReceiptSummary and passes the list to the notification with the stored conversation id. A send
 * failure calls a failure callback that takes no arguments.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch.GetConvMsgReceiptSummaryRequest;
import com.nd.sdp.im.protobuf.rpc.Dispatch.GetConvMsgReceiptSummaryResponse;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.protobuf.rpc.Persistence;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;
import java.util.List;

public class GetConvMsgReceiptSummaryPacket extends SDPBaseSendPacket {
	private String mConvId;
	private long[] mConvMsgIdArray;
	
	public GetConvMsgReceiptSummaryPacket(String convId, long[] convMsgIdArray) {
		if (TextUtils.isEmpty(convId)) {
			throw new IllegalArgumentException("Param convId can not be empty.");
		}
		
		if (convMsgIdArray == null || convMsgIdArray.length == 0) {
			throw new IllegalArgumentException("Param convMsgIdArray can not be empty.");
		}
		
		mConvId = convId;
		// The array is stored by reference, and genNewPacketCopy passes the same array on. A
		// caller who changes it after construction changes what every copy sends.
		mConvMsgIdArray = convMsgIdArray;
	}

	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		SDPBaseSendPacket nPacket = new GetConvMsgReceiptSummaryPacket(mConvId, mConvMsgIdArray);
		nPacket.copyRetryTime(this);		
		return nPacket;
	}

	@Override
	public void onServerResponse(MsgData msgData) {
		if (msgData == null) {
			return;
		}
		printResponseInfo(msgData);
		
		try {
			//返回uri里无convid
			String convid = PacketHelper.getConversationID(msgData.getFromUri());
			// A response whose source URI has no conversation id is dropped without any callback.
			if(TextUtils.isEmpty(convid)){
				return;
			}
			GetConvMsgReceiptSummaryResponse res = GetConvMsgReceiptSummaryResponse.parseFrom(msgData.getData());
			List<Persistence.ReceiptSummary> list = res.getSummaryList();
			List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> summaryList = new ArrayList<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary>();
			// An empty summary list is still delivered as a success with an empty list.
			for (Persistence.ReceiptSummary receipt : list) {
				com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary sum = new com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary(receipt.getConvMsgId(), receipt.getUnreadNum());
				summaryList.add(sum);
			}
			
			mNotification.onGetConvMsgReceiptSummaryResponse(mConvId, summaryList);
		} catch (InvalidProtocolBufferException e) {
			// A parse error is only printed, so neither callback is called.
			e.printStackTrace();
		}
	}

	@Override
	public void onSendFailed() {
		mNotification.onGetConvMsgReceiptSummaryFailed();
	}

	@Override
	public byte[] getBody() {
		printPacketInfo();
		
		GetConvMsgReceiptSummaryRequest.Builder builder = GetConvMsgReceiptSummaryRequest.newBuilder();
		// Ids are added in array order and duplicates are kept; the builder returns itself, so the
		// reassignment keeps the same builder.
		for (long id : mConvMsgIdArray) {
			builder = builder.addConvMsgId(id);
		}

		GetConvMsgReceiptSummaryRequest request = builder.build();
		
		/* BuildMessage as request Body. */
		RequestMsg msg = RequestMsg.newBuilder().setMethodId(28728)
				.setSeq(getSeq()).setData(request.toByteString()).build();
		/* Prepare the target. */
		Uri targetUri = CreateCommonRes.createDispUriResourceConversation(mConvId);
		/* BuildMessage as body. */
		Body body = Body.newBuilder().addTargets(targetUri)
				.addMsgs(msg.toByteString()).build();

		/* Add head. */
		return PacketHelper.genTransportByteStream(body.toByteArray());
	}
}
