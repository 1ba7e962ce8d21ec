/*
 * Wraps a one-to-one conversation and adds online-status queries, message burning, read receipts
 * and agent handling on top of the shared conversation base. The constructor keys its own
 * extension manager by the current conversation id. When that id may still change, the constructor
 * subscribes once to the id-change stream. A matching change re-keys stored picture keys and
 * extension records, rebuilds the manager and re-runs initExt. notifyMessageBeRead updates the
 * receipt extension, saves it and pushes it to receipt observers. History search and paging use
 * the base implementation for personal users and ids without an underscore, and use the
 * CloudMessage business for agent conversations.
 */
package nd.sdp.android.im.core.im.conversation;

import android.text.TextUtils;

import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.burnMessage.BurnMessage;
import com.nd.android.coresdk.business.cloudMessage.CloudMessage;
import com.nd.android.coresdk.business.queryOnlineStatus.QueryOnlineStatus;
import com.nd.android.coresdk.business.queryOnlineStatus.UserOnlineInfo;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExtManager;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Receipt;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Receipt;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.conversation.IMessageBurner;
import nd.sdp.android.im.sdk.im.conversation.MessageBurnerImpl;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

/**
 * 点到点会话
 */
public class ConversationImpl_P2P extends ConversationImpl<IMConversationImpl_P2P> implements IConversation_P2P{
	/**
	 * notifyMessageBeRead publishes receipt updates here. A PublishSubject delivers only updates
	 * pushed after subscription.
	 */
	private PublishSubject<IConversationExt_Receipt> mReceiptSubject =  PublishSubject.create();
	/**
	 * Created on the first getMessageBurner call and reused after that.
	 */
	private MessageBurnerImpl mMessageBurner;

	public ConversationImpl_P2P(IMConversationImpl_P2P imConversation){
		super(imConversation);
		mExtManager = new ConversationExtManager(getConversationId());

		if (isConversationIdShouldBeChanged()) {
			// Captured now so the callback knows the id the records were stored under. When it is
			// empty, the local conversation id is used instead.
			final String serverConvId = mBean.getConversationId();
			// take(1) ends the subscription after the first map, so only one change is examined
			// per instance even when its contact does not match.
			getConvIdObs().take(1).subscribe(new Subscriber<Map<String, String>>() {
				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
					e.printStackTrace();
				}

				@Override
				public void onNext(Map<String, String> conversationIDMap) {
					if (conversationIDMap == null) {
						return;
					}
					String contactId = conversationIDMap.get("RESULT_CONTACT_ID");
					// Ignores changes for other contacts. RESULT_CONTACT_ID and
					// RESULT_CONVERSATION_ID carry the contact uri and its new conversation id.
					if (getChatterURI().equals(contactId)) {
						String localConvId = TextUtils.isEmpty(serverConvId) ? mBean.getLocalConversationId() : serverConvId;
						String newConvId = conversationIDMap.get("RESULT_CONVERSATION_ID");
						//更新缓存中的文件的key
						PictureKeyTableOperator.resetPictureKeyConversationId(localConvId,newConvId);
						//更新扩展信息的key
						Instance.get(ConversationExtDBOperator.class).resetExtraInfoConversationId(localConvId, newConvId);
						//更新manager
						mExtManager = new ConversationExtManager(newConvId);
						initExt(); //重新初始化ext
					}
				}
			});
		}
	}

	@Override
	public String getServerConversationId() {
		return mConversation.getBean().getConversationId();
	}

	/**
	 * Returns true for an empty id and false for an id containing an underscore. Any other id
	 * returns true only for agent contacts, e.g. empty → true, "a_b" → false.
	 */
	private boolean isConversationIdShouldBeChanged() {
		String conversationId = mBean.getConversationId();
		if (TextUtils.isEmpty(conversationId)) {
			return true;
		}
		if (conversationId.contains("_")) {
			return false;
		}
		//如果是agent表示ConversationId因为会发生变化，如果不是agent用户，则ConversationId不会发生变化
		return IMSDKMessageUtils.isAgentUser(mBean.getContactId());
	}

	@Override
	public Observable<UserOnlineInfo> getQueryOnlineStatusObservable() {
		QueryOnlineStatus business = Instance.get(CoreBusinessManager.class).getBusiness(QueryOnlineStatus.class);
		// Without the QueryOnlineStatus business, a default UserOnlineInfo is emitted instead of
		// an error.
		if (business == null) {
			return Observable.just(new UserOnlineInfo());
		}

		return business.getQueryOnlineStatusObservable(getChatterURI());
	}

	@Override
	public IMessageBurner getMessageBurner() {
		if (mMessageBurner == null) {
			mMessageBurner = new MessageBurnerImpl(mConversation.getBusiness(BurnMessage.class));
		}
		return mMessageBurner;
	}

	@Override
	public Observable<IConversationExt_Receipt> getReceiptObservable() {
		// onBackpressureLatest keeps only the newest receipt when a subscriber falls behind.
		return mReceiptSubject.asObservable().onBackpressureLatest();
	}

	/*
	 * 获得会话id变更结果（联系人id与会话id）的观察者对象
	 * */
	@Override
	public Observable<Map<String, String>> getConvIdObs() {
		return mConversation.getConvIdObs();
	}

	/**
	 * Does nothing for non-positive ids or when no receipt extension exists. It saves and
	 * publishes only when setMsgId returns true, so a rejected id leaves the stored read time
	 * unchanged.
	 */
	public void notifyMessageBeRead(long msgId, long newReadTime) {
		//参数非法的情况
		if (msgId <= 0) {
			return;
		}
		ConversationExt_Receipt info = (ConversationExt_Receipt) getExtraInfo(IConversationExt_Receipt.class);
		if (info == null) {
			return;
		}

		if (info.setMsgId(msgId)) {
			//设置回执时间
			info.setReadTime(newReadTime);
			//保存回执信息
			saveOrUpdateExtraInfo(info);

			//通知上层
			mReceiptSubject.onNext(info);
		}
	}

	@Override
	public List<ISDPMessage> searchHistory(String keyword, long fromMsgId, int pageCount, String orderBy,
										   String option) throws ProxyException {
		// Personal users and ids without an underscore use the local search. Other cases,
		// including a null id, query the cloud, and the results are converted with
		// MessageTransfer.
		String chatterUri = mBean.getContactId();
		if (MessageEntity.isPersonalUser(chatterUri)) {//普通点到点
			return super.searchHistory(keyword, fromMsgId, pageCount, orderBy, option);
		}

		String conversationId = mBean.getConversationId();
		if (conversationId != null && !conversationId.contains("_")) {//如果不是Agent会话，则不需要搜索云端历史消息
			return super.searchHistory(keyword, fromMsgId, pageCount, orderBy, option);
		}

		return MessageTransfer.translate(mConversation.getBusiness(CloudMessage.class).
				searchAgentHistoryMessage(chatterUri, keyword, fromMsgId, pageCount, orderBy, option));

	}

	@Override
	public Observable<IConversation.QueryHistoryResult> getHistoryMessages(long fromMsgId, int msgCount, int... category) {
		String chatterUri = mBean.getContactId();
		// Personal users, a missing category filter or a non-agent id all fall back to base
		// paging, and the category is then dropped.
		if (MessageEntity.isPersonalUser(chatterUri) || category == null || category.length < 1) {
			return super.getHistoryMessages(fromMsgId, msgCount);
		}

		String conversationId = mBean.getConversationId();
		if (conversationId != null && !conversationId.contains("_")) {
			return super.getHistoryMessages(fromMsgId, msgCount);
		}

		// The first page (fromMsgId 0) sends category 0; later pages send only category[0]. For
		// example, categories {3, 5} with fromMsgId 100 send 3.
		CloudMessage cloudMessage = mConversation.getBusiness(CloudMessage.class);
		//首页（fromMsgId为0）不带category过滤条件
		return translate(cloudMessage.getAgentHistoryMessages(
				chatterUri, fromMsgId, msgCount, (fromMsgId == 0 ? 0 : category[0])));
	}
}
