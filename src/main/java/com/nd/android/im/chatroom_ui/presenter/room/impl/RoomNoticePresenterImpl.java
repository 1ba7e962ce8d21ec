/*
 * Loads and publishes a chat room's notice through the anonymous chat room manager. Each request
 * runs on an IO thread, and its result reaches the view callback on the Android main thread. get
 * fetches at most one notice and shows its content. modify creates a new notice and, when it
 * fails, calls get again so the view falls back to what the server holds. Each operation keeps its
 * own subscription, so a call is dropped while a request of the same kind is still running.
 * cannelAll unsubscribes both subscriptions, and pending results then stop reaching the view.
 */
package com.nd.android.im.chatroom_ui.presenter.room.impl;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.publish.RoomInfoChangedPublish;
import com.nd.android.im.chatroom_ui.common.utils.ErrorUtils;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomNoticePresenterImpl implements IGroupMessagePresenter {
	private Context mContext;
	private long mRoomId;
	private Subscription mModifySubscription;
	private Subscription mGetSubscription;
	private View mViewCallback;
	/**
	 * Fixed at construction to the anonymous room type and shared by get and modify.
	 */
	private final IChatRoomManager mChatRoomManager;

	public RoomNoticePresenterImpl(Context context, View viewCallback, long pRoomId) {
		mContext = context;
		mViewCallback = viewCallback;
		mRoomId = pRoomId;
		mChatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
	}

	@Override
	public void get() {
		// When the network is down, isNetFailed has already shown a toast, so nothing is
		// requested.
		if (isNetFailed()) {
			return;
		}
		// A second call while a fetch is still subscribed is ignored rather than queued.
		if (mGetSubscription != null && !mGetSubscription.isUnsubscribed()) {
			return;
		}
		
		// Offset 0 and count 1 ask for only the first notice; the room id is sent as a string.
		mGetSubscription = mChatRoomManager.getChatRoomOperator().getNoticeList(String.valueOf(mRoomId), 0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ChatRoomNotice>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						mViewCallback.toast(mContext.getResources().getString(R.string.chatroom_load_data_fail));
					}

					@Override
					public void onNext(List<ChatRoomNotice> roomNoticeList) {
						// A null or empty list, or a null first entry, is reported as an empty
						// string so the view still gets a result.
						if (roomNoticeList != null && !roomNoticeList.isEmpty() && roomNoticeList.get(0) != null) {
							mViewCallback.onGetSuccess(roomNoticeList.get(0).getContent());
						} else {
							mViewCallback.onGetSuccess("");
						}
					}
				});
	}

	@Override
	public void modify(final String content) {
		if (isNetFailed()) {
			return;
		}
		if (mModifySubscription != null && !mModifySubscription.isUnsubscribed()) {
			return;
		}
        mModifySubscription = mChatRoomManager.getChatRoomOperator()
                .createNotice(String.valueOf(mRoomId), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChatRoomNotice>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Refetching before the toast lets the view drop the unsaved text and show
						// the notice the server still has. A permission error gets its own
						// message, and every other error shares one.
						e.printStackTrace();
						get();
                        if(ErrorUtils.isNoPermission(e)){
                            mViewCallback.toast(mContext.getResources().getString(R.string.chatroom_edit_chat_room_no_permission));
                        }else{
                            mViewCallback.toast(mContext.getResources().getString(R.string.chatroom_room_create_invite_failed));
                        }

					}

					@Override
					public void onNext(ChatRoomNotice roomNotice) {
						// A null notice counts as a failed publish, so the else branch refetches
						// and shows the failure toast instead of reporting success.
						if (roomNotice != null) {
							mViewCallback.onModifySuccess(roomNotice.getContent());
							// Tells other listeners of this room's notice change, keyed by the
							// room id as a string.
							RoomInfoChangedPublish.INSTANCE.notifyRoomNoticeChanged(String.valueOf(mRoomId), roomNotice.getContent());
							mViewCallback.toast(mContext.getResources().getString(R.string.chatroom_room_notice_publish_success));
						} else {
							get();
							mViewCallback.toast(mContext.getResources().getString(R.string.chatroom_room_notice_publish_failed));
						}
					}
				});
	}

	@Override
	public void cannelAll() {
		// Subscriptions stay non-null but unsubscribed after this, so later get or modify calls
		// pass their guards and run again.
		if (mGetSubscription != null && !mGetSubscription.isUnsubscribed()) {
			mGetSubscription.unsubscribe();
		}
		if (mModifySubscription != null && !mModifySubscription.isUnsubscribed()) {
			mModifySubscription.unsubscribe();
		}
	}

	/**
	 * Returns true, after a toast, when no network is available.
	 */
	private boolean isNetFailed() {
		if (!NetworkUtils.isNetworkAvaiable(mContext)) {
			mViewCallback.toast(mContext.getResources().getString(R.string.im_chat_connect_failuer_toast));
			return true;
		}
		return false;
	}
}
