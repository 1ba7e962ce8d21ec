/*
 * Fetches the read cursor, the last read message id, of several conversations in one request and
 * reports them as message-read events. getBody turns each non-empty id into a ConversationID,
 * packs them with method id 28725, and addresses the request to the dispatch resource of the first
 * id kept. onServerResponse maps each returned cursor to an outstream ConvReadCursor and passes
 * the list to onMessageRead. A send failure is only logged and nothing is reported to the
 * notification.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Common.ConversationID;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Dispatch.GetConvReadCursorBatchRequest;
import com.nd.sdp.im.protobuf.rpc.Dispatch.GetConvReadCursorBatchResponse;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;
import java.util.List;

public class GetConvReadCursorBatchPacket extends SDPBaseSendPacket {
	private static final String TAG = GetConvReadCursorBatchPacket.class.getSimpleName();
	private List<String> mConversationIds;

	public GetConvReadCursorBatchPacket(List<String> conversationIds) {
		super(MessagePriority.MIDDLE, 60, 5);

		// A null or empty list throws. A list that contains only empty strings is accepted here
		// and stopped in getBody instead.
		if (conversationIds == null || conversationIds.size() <= 0) {
			throw new IllegalArgumentException("Conversation id list can not be empty.");
		}

		// The list is kept by reference and shared with every copy made by genNewPacketCopy.
		mConversationIds = conversationIds;
	}

	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		SDPBaseSendPacket nPacket = new GetConvReadCursorBatchPacket(mConversationIds);
		nPacket.copyRetryTime(this);		
		return nPacket;
	}

	@Override
	public byte[] getBody() {
		printPacketInfo();

		List<ConversationID> param = new ArrayList<ConversationID>();
		for (String str : mConversationIds) {
			// Empty ids are skipped. For example, ["", "a", "b"] sends a and b, and the target is
			// built from a.
			if (TextUtils.isEmpty(str)) {
				continue;
			}
			ConversationID cid = ConversationID.newBuilder().setConvid(str).build();
			param.add(cid);
		}

		// When every id is empty, no body is produced.
		if (param.size() <= 0) {
			return null;
		}

		/* BuildMessage as request Body. */
		GetConvReadCursorBatchRequest request = GetConvReadCursorBatchRequest.newBuilder()
				.addAllConv(param).build();

		// The whole batch goes to one target, chosen from the first id kept.
		String convId = param.get(0).getConvid();
		/* Prepare the target. */
		Uri targetUri = CreateCommonRes.createDispUriResourceConversation(convId);

		RequestMsg msg = RequestMsg.newBuilder().setMethodId(28725)
				.setSeq(getSeq()).setData(request.toByteString()).build();

		/* BuildMessage as body. */
		Body body = Body.newBuilder().addTargets(targetUri)
				.addMsgs(msg.toByteString()).build();

		/* Add head. */
		return PacketHelper.genTransportByteStream(body.toByteArray());
	}

	@Override
	public void onServerResponse(MsgData msgData) {
		if (msgData == null) {
			return;
		}
		printResponseInfo(msgData);

		try {
			GetConvReadCursorBatchResponse res =  GetConvReadCursorBatchResponse.parseFrom(msgData.getData());
			List<Dispatch.ConvReadCursor> list = res.getCursorsList();
			// An empty cursor list ends here without calling onMessageRead.
			if (list == null || list.size() <= 0) {
				return;
			}

			ArrayList<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> convReadCursorList = new ArrayList<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor>();
			for (Dispatch.ConvReadCursor s : list) {
				com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor cursor = new com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor();
				// Each cursor's conversation id comes from the response entry, not from the
				// request list, so the order and the members may differ from what was asked.
				cursor.conversationId = s.getConv().getConvid();
				cursor.lastReadMsgId = s.getCursor();
				convReadCursorList.add(cursor);
			}

			mNotification.onMessageRead(convReadCursorList);
		} catch (InvalidProtocolBufferException e) {
			// A parse error is only printed, and no notification is made.
			e.printStackTrace();
		}
	}

	@Override
	public void onSendFailed() {
		TransportLogUtils.UploadLogW(TAG, "SendPacket Failed");
	}

}
