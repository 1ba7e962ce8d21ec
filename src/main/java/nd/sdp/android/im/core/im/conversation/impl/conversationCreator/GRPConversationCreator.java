/*
 * Builds a group-style conversation from a bean. A missing conversation id is resolved from the
 * locally cached group found through the bean's contact id. Department groups are not built here:
 * their conversation is created on the network executor and null is returned at once. Reports
 * conversation type 1.
 */
package nd.sdp.android.im.core.im.conversation.impl.conversationCreator;

import android.text.TextUtils;

import com.nd.android.coresdk.common.SDKThreadsPool;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import nd.sdp.android.im.core.im.conversation.IMConversationImpl_GRP;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.reconstruct_biz_chat.GroupChatUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 讨论组和群组会话创建的过程类
 */

public class GRPConversationCreator implements IConversationCreator{

	private static final String TAG = "GRPConversationCreator";

	@Override
	public IMConversationImpl createConversation(ConversationBean bean) {
		// A bean that already carries a conversation id skips the lookup and is wrapped directly.
		if (TextUtils.isEmpty(bean.getConversationId())) {
			final Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(StringUtils.getLong(bean.getContactId()));
			if (group == null
					|| TextUtils.isEmpty(group.getConvid())) {
				LogProxy.e(TAG, "not exist local group:" + bean.getContactId());
				return null;
			}
			if (group.getTag() == GroupTag.DEPARTMENT.getValue()) {
				LogProxy.e(TAG, "create a department group");
				// Creation runs asynchronously on the network thread pool and delivers no result
				// to the caller, so this method returns null before the creation finishes.
				Observable.create(new Observable.OnSubscribe<Void>() {
					@Override
					public void call(Subscriber<? super Void> subscriber) {
						GroupChatUtils.createDepartmentGroupConversation(group);
						subscriber.onCompleted();
					}
				})
						.subscribeOn(Schedulers.from(SDKThreadsPool.getNetExecutor()))
						.subscribe();
				return null;
			}

			bean.setConversationId(group.getConvid());
		}

		return new IMConversationImpl_GRP(bean);
	}

	@Override
	public int getConversationType() {
		return 1;
	}
}
