/*
 * Wraps a group conversation and adds group-specific read handling and read-receipt queries on top
 * of the shared conversation base class. Marking messages read first updates the wrapped IM
 * conversation. Messages that mentioned the current user are then reported as delivered through
 * GroupCoreLayerOperator. Requests for receipt summaries return no data themselves;
 * getReceiptSummaryObservable exposes the wrapped conversation's receipt subject. Receipt details
 * are loaded per message from GetGroupReceiptDetailDao.
 */
package nd.sdp.android.im.core.im.conversation;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.message.impl.MessageButter;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.dao.GetGroupReceiptDetailDao;
import nd.sdp.android.im.core.crossprocess.operation.GroupCoreLayerOperator;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_At;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.GroupReceiptDetail;
import nd.sdp.android.im.sdk.im.conversation.GroupReceiptSummary;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;
import nd.sdp.android.im.sdk.im.conversation.ReceiptDetailInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

import rx.Observable;
import rx.Subscriber;

public class ConversationImpl_GRP extends ConversationImpl<IMConversationImpl_GRP> implements IConversation_GRP {

	public ConversationImpl_GRP(IMConversationImpl_GRP imConversation){
		super(imConversation);
		// Reuses the wrapped conversation's extension manager instead of creating one, so
		// extension lookups here and in the wrapped conversation go through the same manager
		// instance.
		mExtManager = imConversation.mExtManager;
	}

	@Override
	public Observable<List<GroupReceiptSummary>> getReceiptSummaryObservable() {
			return mConversation.mReceiptSubject.asObservable();
	}

	@Override
	public void queryMessageReceiptSummary(ISDPMessage sdpMessage) {
		if (sdpMessage == null) {
			return;
		}

		// Only messages sent by the current user that mention at least one uid get a summary
		// query. Everything else is ignored, including a message whose at header has an empty uid
		// array.
		if (sdpMessage.isFromSelf()) {
			MessageHeader_At headerAt = sdpMessage.getHeader(MessageHeader_At.class);
			if (headerAt != null && headerAt.getAtUids() != null
					&& headerAt.getAtUids().length > 0) {
				GroupCoreLayerOperator.getConvMsgReceiptSummary(getConversationId(),
						new long[]{sdpMessage.getMsgId()});
			}
		}
	}

	/**
	 * Returns false without touching at-me data when the wrapped unread reset fails. Otherwise
	 * every stored at-me entry is reported delivered in one batch, and then the at extension is
	 * deleted.
	 */
	@Override
	public boolean setAllMessagesRead() {
		//将未读置为0
		boolean allRead = mConversation.setAllMessagesRead();
		if (!allRead) {
			return false;
		}
		//查询到at消息的信息
		IConversationExt extraInfo = mExtManager.getExtraInfo(IConversationExt_At.class);
		// If there is no at-me extension, there is nothing more to clear, so the reset counts as
		// successful.
		if (extraInfo == null) {
			return true;
		}
		// The extension found for IConversationExt_At is cast to ConversationExt_At. Each of its
		// entries becomes a ConvMsgInfo pair of message id and sender uid.
		List<AtMeInfo> atMeInfoList = ((ConversationExt_At)extraInfo).getAtMsgList();
		//置为已读
		List<ConvMsgInfo> convMsgInfoList = new ArrayList<>();
		for (AtMeInfo atMeInfo : atMeInfoList) {
			convMsgInfoList.add(new ConvMsgInfo(atMeInfo.getMessageId(), atMeInfo.getSenderUid()));
		}
		// Skips the cross-process call when there are no at-me entries, but the extension is still
		// deleted below.
		if (!convMsgInfoList.isEmpty()) {
			GroupCoreLayerOperator.markDeliveredConvMessage(getConversationId(), convMsgInfoList);
		}
		//删除at信息
		mExtManager.delete(extraInfo);
		return true;
	}

	@Override
	public void setMessageRead(ISDPMessage sdpMessage) {
		if (sdpMessage == null) {
			return;
		}
		// The cast requires an SDPMessageImpl. Read state is set on its inner message before the
		// at check.
		mConversation.setMessageRead(((SDPMessageImpl)sdpMessage).getMessage());

		MessageHeader_At headerAt = sdpMessage.getHeader(MessageHeader_At.class);
		// Only a message that mentions the current user is also reported delivered, as a
		// one-element list of its id and sender.
		if (headerAt != null && headerAt.isAtMe()) {
			List<ConvMsgInfo> convMsgInfoList = new ArrayList<>();
			convMsgInfoList.add(new ConvMsgInfo(sdpMessage.getMsgId(), sdpMessage.getSender()));
			GroupCoreLayerOperator.markDeliveredConvMessage(getConversationId(), convMsgInfoList);
		}
	}

	@Override
	public MessageEntity getChatterEntity() {
		return MessageEntity.GROUP_MEMBER;
	}

	/**
	 * The returned stream emits a single null and then completes; it carries no summary data.
	 * Empty input short-circuits to Observable.just(null) with no query at all.
	 */
	@Override
	public Observable<Void> getConvMsgReceiptSummary(List<ISDPMessage> sdpMessageList) {
		if (ArrayUtils.isEmpty(sdpMessageList)) {
			return Observable.just(null);
		}
		// Copies the list because the filtering below runs only on subscription, so later changes
		// to the caller's list do not reach it.
		final ArrayList<ISDPMessage> messageListTemp = new ArrayList<>(sdpMessageList);
		return Observable.create(new Observable.OnSubscribe<Void>() {
			@Override
			public void call(Subscriber<? super Void> subscriber) {
				ArrayList<Long> msgIdList = new ArrayList<>();
				for (ISDPMessage temp : messageListTemp) {
					// A message qualifies when compareQosFlag accepts its QoS flag against 4, it
					// was sent by the current user, and its receipt extra value is not the string
					// "0". A missing receipt value still qualifies.
					if (MessageButter.compareQosFlag(((SDPMessageImpl)temp).getMessage().getQosFlag(),
							4) && temp.isFromSelf() && !"0".equals(temp.getExtraValue("receipt"))){
						msgIdList.add(temp.getMsgId());
					}
				}

				int size = msgIdList.size();
				// With no qualifying messages the subscriber still gets one null and completion,
				// the same shape as the normal path.
				if (size == 0) {
					subscriber.onNext(null);
					subscriber.onCompleted();
					return;
				}
				// Unboxes into the primitive array the operator expects, e.g. ids [12, 15] become
				// long[]{12, 15}.
				long[] msgIdArray = new long[size];
				for (int index = 0; index < size; index++) {
					msgIdArray[index] = msgIdList.get(index);
				}
				GroupCoreLayerOperator.getConvMsgReceiptSummary(getConversationId(), msgIdArray);

				subscriber.onNext(null);
				subscriber.onCompleted();
			}
		});
	}

	@Override
	public Observable<List<ReceiptDetailInfo>> getReceiptDetailObservable(final long msgId) {
		Observable<List<ReceiptDetailInfo>> emptyObservable = Observable.just((List<ReceiptDetailInfo>) new ArrayList<ReceiptDetailInfo>());
		// Ids below 1 get only the empty list. Otherwise merge emits the empty list first, then
		// the DAO result, so subscribers see an empty list before real data.
		if (msgId < 1) {
			return emptyObservable;
		}

		return Observable.merge(emptyObservable, Observable.create(new Observable.OnSubscribe<List<ReceiptDetailInfo>>() {

			@Override
			public void call(Subscriber<? super List<ReceiptDetailInfo>> subscriber) {
				try {
					// The DAO call runs on the subscribing thread. A null detail becomes an error,
					// and a ProxyException is printed and passed to onError.
					GroupReceiptDetail groupReceiptDetail = new GetGroupReceiptDetailDao(getConversationId(), msgId).get();
					if (groupReceiptDetail != null) {
						subscriber.onNext(groupReceiptDetail.getDetailInfoList());
					} else {
						subscriber.onError(new Throwable("get receipt detail fail"));
					}
				} catch (ProxyException e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
				subscriber.onCompleted();
			}
		}));
	}
}
