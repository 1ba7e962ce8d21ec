/*
 * Requests a page of one conversation's messages, starting from a given conversation message id,
 * and delivers them to the notification. The constructor checks its input and turns on mNeedAck.
 * getBody builds a request with method id 28724 and picks the target resource by conversation
 * type. onServerResponse converts the returned messages, drops those MessageHelper cannot convert,
 * and reports the rest under the stored conversation id. A send failure returns the id, the start
 * message id and the size to the failure callback.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch.GetConvMsgRequest;
import com.nd.sdp.im.protobuf.rpc.Dispatch.GetConvMsgResponse;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.protobuf.rpc.Persistence.ConvMsg;
import com.nd.sdp.im.transportlayer.Utils.MessageHelper;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;
import java.util.List;

public class GetConvMsgPacket extends SDPBaseSendPacket {
	private static final String TAG = GetConvMsgPacket.class.getSimpleName();
	private String mConvId;
	private long mConvMessageId;
	private int mSize;
	private int mConversationType;

	public GetConvMsgPacket(String convId, long convMessageId, int size, int conversationType) {
		super(MessagePriority.MIDDLE, 60, 1);
		mConversationType = conversationType;
		// An empty id, or a size of zero or less, throws IllegalArgumentException. Every packet
		// that is built therefore sends a positive limit.
		if (TextUtils.isEmpty(convId) || size <= 0) {
			throw new IllegalArgumentException("Params illegal.");
		}

		mConvId = convId;
		mConvMessageId = convMessageId;
		mSize = size;
		mNeedReserveToNextConnection = false;
		mNeedAck = true;
	}

	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		// The copy passes the constructor checks again, which always succeed because these fields
		// were already checked.
		SDPBaseSendPacket nPacket = new GetConvMsgPacket(mConvId, mConvMessageId, mSize, mConversationType);
		nPacket.copyRetryTime(this);		
		return nPacket;
	}

	@Override
	public byte[] getBody() {
		printPacketInfo();

		GetConvMsgRequest request = GetConvMsgRequest.newBuilder()
				.setConvMsgId(mConvMessageId).setLimit(mSize).build();

		/* BuildMessage as request Body. */
		RequestMsg msg = RequestMsg.newBuilder().setMethodId(28724)
				.setSeq(getSeq()).setData(request.toByteString()).build();

		/* BuildMessage as body. */
		Body.Builder body_builder = Body.newBuilder().addMsgs(msg.toByteString());
		// type 3 conversations are addressed through the cr resource
		if (3 == mConversationType) {
			/* Prepare the target. */
			Uri targetUri = CreateCommonRes.createCrUriResourceConversation(mConvId);
			body_builder.addTargets(targetUri);
		} else {
			/* Prepare the target. */
			Uri targetUri = CreateCommonRes.createDispUriResourceConversation(mConvId);
			body_builder.addTargets(targetUri);
		}

		/* Add head. */
		return PacketHelper.genTransportByteStream(body_builder.build().toByteArray());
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
			// The response is dropped without any callback when the source URI yields no
			// conversation id. Otherwise that id is only checked, and the packet's own mConvId is
			// what gets reported.
			if(TextUtils.isEmpty(convid)){
				return;
			}
			GetConvMsgResponse res = GetConvMsgResponse.parseFrom(msgData
					.getData());
			List<ConvMsg> list = res.getMsgsList();
			int len = list.size();
			ArrayList<SDPConvMessage> msgList = new ArrayList<SDPConvMessage>();
			for (int i = 0; i < len; i++) {
				SDPConvMessage convMsg = MessageHelper.getConvMessageFromData(list.get(i));
				// Entries that fail to convert are skipped, so the list can be shorter than the
				// server's or even empty, and it is still reported.
				if (convMsg != null) {
					msgList.add(convMsg);
				}
			}

			mNotification.onGetConvMessageResponse(mConvId, msgList);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSendFailed() {
		TransportLogUtils.UploadLogW(TAG, "Send Packet Failed, ConvID:"
				+ mConvId + " ConvMsgID:" + mConvMessageId);
		mNotification.onGetConvMessageFailed(mConvId, mConvMessageId, mSize);
	}
}
