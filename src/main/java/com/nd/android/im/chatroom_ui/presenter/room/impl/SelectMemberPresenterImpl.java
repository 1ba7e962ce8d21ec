/*
 * Loads the users the anonymous chat room manager offers for invitation and hands them to the
 * view. The view shows a loading state while the request runs. The view itself decides whether the
 * network is usable, and when it reports it invalid nothing is requested. The request runs on an
 * IO thread with callbacks on the main thread. loaded is called on both completion and error, and
 * onDestroy unsubscribes any request still running.
 */
package com.nd.android.im.chatroom_ui.presenter.room.impl;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.presenter.room.ISelectMemberPresenter;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectMemberPresenterImpl implements ISelectMemberPresenter {
	private View mViewCallback;
    private Subscription mSubscription;

    private IChatRoomManager mChatRoomManager;

	public SelectMemberPresenterImpl(View pViewCallback) {
		mViewCallback = pViewCallback;

        mChatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
	}

    @Override
    public void getRoomMemberList() {
        if (mViewCallback.netIsInvalid()){
            return;
        }
        mViewCallback.loading();

        // There is no in-flight check here. A second call replaces mSubscription while the earlier
        // request keeps running, so onDestroy can cancel only the latest one.
        mSubscription = mChatRoomManager.getChatRoomUserOperator()
                .getInvitationList(100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IChatUser>>() {
                    @Override
                    public void onCompleted() {
                        mViewCallback.loaded();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only ends the loading state; the view receives neither a list
                        // nor the error.
                        mViewCallback.loaded();

                    }

                    @Override
                    public void onNext(List<IChatUser> iChatUser) {
                        mViewCallback.onGetMemberListCompleted(iChatUser);
                    }
                });
    }

    @Override
	public void onDestroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
	}
}
