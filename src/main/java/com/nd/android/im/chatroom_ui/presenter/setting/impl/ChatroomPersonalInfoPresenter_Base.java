/*
 * Shared base for the personal-info presenters. It holds the view and one Subscription per request
 * type. It resolves the user operator from the chat-room manager for the room type that a subclass
 * returns, and it supplies the scheduler transformer. A Subscription field counts as in flight
 * while it is non-null and not unsubscribed. The release helpers unsubscribe that field and clear
 * it, and doDestory releases all three.
 */
package com.nd.android.im.chatroom_ui.presenter.setting.impl;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IAnonymousUserOperator;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomPersonalInfoPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

abstract class ChatroomPersonalInfoPresenter_Base implements IChatroomPersonalInfoPresenter {
    protected IView mView;

    Subscription mGetInfoSub;
    Subscription mModifyNicknameSub;
    Subscription mModifyAvatarSub;

    ChatroomPersonalInfoPresenter_Base(IView iView) {
        mView = iView;
    }

    protected abstract ChatRoomType getChatRoomType();

    <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Upstream work runs on an IO thread and results are delivered on the Android main
                // thread, so every view callback runs on the UI thread.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    IAnonymousUserOperator getUserOperator() {
        ChatRoomType chatRoomType = getChatRoomType();

        // The cast expects the manager for the subclass's room type to return an
        // IAnonymousUserOperator. Any other operator type throws ClassCastException here at run
        // time.
        return (IAnonymousUserOperator) ChatRoomManagerFactory
                .INSTANCE
                .getChatRoomManager(chatRoomType)
                .getChatRoomUserOperator();
    }

    boolean isRequesting(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    void destoryGetInfoSub() {
        // Because of the guard, this can be called from both onNext and onCompleted. The second
        // call finds the field null and does nothing.
        if (isRequesting(mGetInfoSub)) {
            mGetInfoSub.unsubscribe();
            mGetInfoSub = null;
        }
    }

    void destoryModifyNicknameSub() {
        if (isRequesting(mModifyNicknameSub)) {
            mModifyNicknameSub.unsubscribe();
            mModifyNicknameSub = null;
        }
    }

    void destoryModifyAvatarSub() {
        if (isRequesting(mModifyAvatarSub)) {
            mModifyAvatarSub.unsubscribe();
            mModifyAvatarSub = null;
        }
    }

    @Override
    public void doDestory() {
        destoryGetInfoSub();
        destoryModifyNicknameSub();
        destoryModifyAvatarSub();
    }
}
