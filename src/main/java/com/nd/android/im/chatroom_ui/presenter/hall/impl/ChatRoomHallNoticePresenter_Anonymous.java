/*
 * Fetches the anonymous chat room hall notice and passes it to the view only when its content
 * differs from the copy last stored in the "sp_chatroom" preferences. The stored copy is read once
 * before the request and overwritten on each delivered notice, so a given text is shown once until
 * the server's text changes.
 */
package com.nd.android.im.chatroom_ui.presenter.hall.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatHallNotice;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.presenter.hall.IChatroomHallNoticePresenter;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import rx.Subscriber;
import rx.functions.Func1;

public class ChatRoomHallNoticePresenter_Anonymous extends ChatromHallNoticePresenter_Base {

	public ChatRoomHallNoticePresenter_Anonymous(IChatroomHallNoticePresenter.IView view) {
		super(view);
	}

	@Override
	public void getChatroomHallNotice(Context context) {
		// A fetch still in flight is left to finish, so a second call does nothing instead of
		// starting a parallel request.
		if (RxJavaUtils.isSubscribed(mGetNoticeSub)) {
			return;
		}

		// With no context there is nowhere to read preferences, and a cleared view means destory
		// has already run.
		if (context == null || mView == null) {
			return;
		}

		// The preference key is built from the current URI, so the last-seen notice is kept per
		// URI; with no URI the fetch is skipped.
		String currentUri = IMSDKGlobalVariable.getCurrentUri();
		if (TextUtils.isEmpty(currentUri)) {
			return;
		}
		final String spKey = mView.getPreferenceKey(currentUri);
		final SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context, "sp_chatroom");
		// 取出保存的公告内容
		final String curNoticContent = preferencesUtil.getString(spKey, "");
		mGetNoticeSub = ChatRoomManagerFactory.INSTANCE
				.getChatRoomManager(ChatRoomType.ANONYMOUS)
				.getChatRoomOperator()
				.getHallNotice()
				.filter(new Func1<ChatHallNotice, Boolean>() {
					@Override
					public Boolean call(ChatHallNotice notice) {
						// Example: stored "A" and server "A" means the notice is dropped and
						// nothing is shown; server "B" passes on to onNext. On first use the
						// default "" lets any non-empty notice through.
						return (notice != null) && !curNoticContent.equals(notice.getContent());
					}
				})
				.compose(RxJavaUtils.<ChatHallNotice>applyDefaultSchedulers())
				.subscribe(new Subscriber<ChatHallNotice>() {
					@Override
					public void onCompleted() {

					}

					// Errors are swallowed, and the view gets no failure callback.
					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(ChatHallNotice notice) {
						if (mView == null){
							return;
						}
						// 保存内容
						preferencesUtil.putString(spKey, notice.getContent());
						mView.getNoticeSuccess(notice);
					}
				});
	}

}
