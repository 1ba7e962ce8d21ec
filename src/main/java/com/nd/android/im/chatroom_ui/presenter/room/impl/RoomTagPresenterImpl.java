/*
 * Pages through chat room subjects matching a keyword, 48 at a time, and wraps each one in a
 * ChatRoomSubjectWrapper before the view gets the list on the main thread. mPage keeps the current
 * page index between calls. A fresh load resets it to 0 and shows progress, and a load-more raises
 * it by one. A failed load-more steps it back, so the same page is asked for again next time. Only
 * one request runs at a time, and onDestroy unsubscribes it.
 */
package com.nd.android.im.chatroom_ui.presenter.room.impl;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomSubject;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomSubjectWrapper;
import com.nd.android.im.chatroom_ui.presenter.room.IRoomTagPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RoomTagPresenterImpl implements IRoomTagPresenter {
	private static final int PAGE_SIZE = 48;
	private Subscription mSubscription;
	private int mPage;
	private View mViewCallback;

	public RoomTagPresenterImpl(View viewCallback) {
		mViewCallback = viewCallback;
	}

	@Override
	public void getRoomTagList(final boolean pIsLoadmore, String keyWord) {
		// While a request is in flight, both fresh loads and load-mores are ignored, and mPage is
		// left untouched.
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			return;
		}
		if (!pIsLoadmore) {
			mPage = 0;
			mViewCallback.displayProgress();
		} else {
			mPage++;
		}
        // The offset is mPage times 48. For example, the second load-more after a fresh load has
        // mPage 2, so it asks for 48 subjects starting at offset 96.
        mSubscription = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getChatRoomOperator().getSubjectList(mPage * PAGE_SIZE, PAGE_SIZE, keyWord)
                .flatMap(new Func1<List<ChatRoomSubject>, Observable<List<ChatRoomSubjectWrapper>>>() {

                    @Override
                    public Observable<List<ChatRoomSubjectWrapper>> call(List<ChatRoomSubject> chatRoomSubjects) {
                        List<ChatRoomSubjectWrapper> chatRoomSubjectWrapperList = new ArrayList<>();
                        for (ChatRoomSubject subject: chatRoomSubjects){
                            ChatRoomSubjectWrapper chatRoomSubjectWrapper = new ChatRoomSubjectWrapper(subject);
                            chatRoomSubjectWrapperList.add(chatRoomSubjectWrapper);
                        }
                        return Observable.just(chatRoomSubjectWrapperList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<List<ChatRoomSubjectWrapper>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						// Undoes the increment from the failed load-more, so a retry asks for the
						// same offset.
						if (pIsLoadmore) {
							mPage--;
						}
						mViewCallback.hideProgress();
						mViewCallback.onGetDataFailed();
					}

					@Override
					public void onNext(List<ChatRoomSubjectWrapper> list) {
						mViewCallback.hideProgress();
						mViewCallback.onGetRoomTagCompleted(pIsLoadmore, PAGE_SIZE, list);
					}
				});
	}

	@Override
	public void onDestroy() {
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}
	}
}
