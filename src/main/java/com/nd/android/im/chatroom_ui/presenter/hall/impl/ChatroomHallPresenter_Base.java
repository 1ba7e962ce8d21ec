/*
 * Loads pages of chat rooms for one category into a hall view, either a new first page or the next
 * page after what the view already holds. Two subscriptions track the work. A refresh cancels any
 * pending load-more, and a load-more is skipped while either one runs. Both paths share
 * getChatroomList, which picks refresh or append mode from the offset. Subclasses pick which SDK
 * chat room manager is queried through getChatRoomType.
 */
package com.nd.android.im.chatroom_ui.presenter.hall.impl;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.presenter.hall.IChatroomHallPresenter;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class ChatroomHallPresenter_Base implements IChatroomHallPresenter {

	private IChatroomHallPresenter.IView mView;
	/**
	 * At most one of each runs at a time, and isRefreshing reports whether mRefreshSub is still
	 * active.
	 */
	private Subscription mGetMoreSub, mRefreshSub;

	ChatroomHallPresenter_Base(IChatroomHallPresenter.IView view) {
		this.mView = view;
	}

	@Override
	public void refreshChatroomList(ChatRoomCategory category) {
		// Dropping a pending load-more first keeps an older page from being appended onto the list
		// this refresh will replace.
		destoryGetMoreSub();
		if (RxJavaUtils.isSubscribed(mRefreshSub)) {
			return;
		}
		mRefreshSub = getChatroomList(0, category);
	}

	@Override
	public void getMoreChatroomList(ChatRoomCategory category) {
		// 刷新的时候不进行加载
		if (RxJavaUtils.isSubscribed(mRefreshSub)) {
			return;
		}
		if (RxJavaUtils.isSubscribed(mGetMoreSub)) {
			return;
		}
		// The offset is the number of rooms the view holds, so after a 21-room first page from is
		// 21. With no view or an empty list the offset is 0, and getChatroomList then treats the
		// call as a refresh.
		mGetMoreSub = getChatroomList(mView == null ? 0 : mView.getChatroomSize(), category);
	}

	@Override
	public boolean isRefreshing() {
		return RxJavaUtils.isSubscribed(mRefreshSub);
	}

	private Subscription getChatroomList(int from, final ChatRoomCategory category) {
		// The mode comes from the offset alone, so any request from 0 reports through
		// refreshSuccess or onRefreshFail, even one made by getMoreChatroomList.
		final boolean isRefresh = from == 0;
		
		// The first page asks for 21 rooms and later pages for 20: a refresh covers rooms 0 to 20
		// and the next load-more starts at 21.
		int pageCount = isRefresh ? 21 : 20;
		return ChatRoomManagerFactory.INSTANCE
				.getChatRoomManager(getChatRoomType())
				.getChatRoomOperator()
				.getChatRoomList(from, pageCount, category)
				.map(new Func1<List<IChatRoom>, List<IChatRoom>>() {
					@Override
					public List<IChatRoom> call(List<IChatRoom> roomList) {
						// 如果是刷新，直接展现第一页
						if (mView == null || ArrayUtils.isEmpty(roomList) || isRefresh) {
							return roomList;
						}
						// 加载更多的情况，如果出现重复的，将该item移除
						Iterator<IChatRoom> iterator = roomList.iterator();
						// Load-more drops rooms the view already lists, matched with contains and
						// so with the rooms' equals. For example, a page of 20 with 2 already
						// shown delivers 18.
						List<IChatRoom> curChatroomList = mView.getCurChatroomList();
						while (iterator.hasNext()) {
							IChatRoom chatroom = iterator.next();
							if (curChatroomList.contains(chatroom)) {
								iterator.remove();
							}
						}
						return roomList;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<List<IChatRoom>>() {

					@Override
					public void onCompleted() {
						// Clearing mRefreshSub makes isRefreshing false and lets load-more start
						// again.
						destoryRefreshSub();
					}

					@Override
					public void onError(Throwable e) {
						// Cleared before reporting, so a refresh started from the failure callback
						// is not blocked by the old subscription.
						destoryRefreshSub();
						if (mView != null) {
							if (isRefresh) {
								mView.onRefreshFail(e);
							} else {
								mView.onGetMoreFail(category, e);
							}
						}
					}

					@Override
					public void onNext(List<IChatRoom> roomList) {
						// Unsubscribing here ends the refresh as soon as its list arrives, before
						// the view is called.
						destoryRefreshSub();
						if (mView != null) {
							if (isRefresh) {
								mView.refreshSuccess(category, roomList);
							} else {
								mView.getMoreSuccess(category, roomList);
							}
						}
					}
				});

	}

	/**
	 * Used by the stream's callbacks and by doDestory. The field is nulled only when the
	 * subscription was still active.
	 */
	private void destoryRefreshSub() {
		if (RxJavaUtils.isSubscribed(mRefreshSub)) {
			mRefreshSub.unsubscribe();
			mRefreshSub = null;
		}
	}

	private void destoryGetMoreSub() {
		if (RxJavaUtils.isSubscribed(mGetMoreSub)) {
			mGetMoreSub.unsubscribe();
			mGetMoreSub = null;
		}
	}

	/**
	 * Cancels both loads. The view reference is kept, but the unsubscribed streams deliver nothing
	 * more.
	 */
	@Override
	public void doDestory() {
		destoryRefreshSub();
		destoryGetMoreSub();
	}

	/**
	 * Chooses the chat room manager whose operator serves getChatRoomList.
	 */
	protected abstract ChatRoomType getChatRoomType();
}
