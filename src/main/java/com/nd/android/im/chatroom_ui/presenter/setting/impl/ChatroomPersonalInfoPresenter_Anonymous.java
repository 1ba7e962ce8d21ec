/*
 * Fetches the current user's detail and changes the nickname and avatar through the user operator
 * that the base class resolves for anonymous rooms, then reports each outcome to the view. Each of
 * the three requests keeps its own Subscription field. A call made while that field is still
 * active is dropped. Every callback releases the field before it notifies the view, so the view
 * can start the next request. An avatar change that the operator confirms also notifies listeners
 * that member info has changed.
 */
package com.nd.android.im.chatroom_ui.presenter.setting.impl;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.common.publish.RoomMemberInfoPublish;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomPersonalInfoPresenter;

import rx.Subscriber;

public class ChatroomPersonalInfoPresenter_Anonymous extends ChatroomPersonalInfoPresenter_Base {
    public ChatroomPersonalInfoPresenter_Anonymous(IChatroomPersonalInfoPresenter.IView iView) {
        super(iView);
    }

    @Override
    protected ChatRoomType getChatRoomType() {
        // The base class uses this value to choose which chat-room manager supplies the user
        // operator.
        return ChatRoomType.ANONYMOUS;
    }

    @Override
    public void getPersonalInfo() {
        // If an earlier fetch is still subscribed, this call returns at once, and the view gets no
        // callback for it.
        if (isRequesting(mGetInfoSub)) {
            return;
        }

        mGetInfoSub = getUserOperator()
                .getMyDetail()
                .compose(this.<IChatUser>applySchedulers())
                .subscribe(new Subscriber<IChatUser>() {
                    @Override
                    public void onCompleted() {
                        destoryGetInfoSub();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        destoryGetInfoSub();
                        mView.getPersonalInfoFail(throwable);
                    }

                    @Override
                    public void onNext(IChatUser iChatUser) {
                        // The subscription is released before the view is told, so a fetch that
                        // the view's handler starts from here passes the isRequesting check
                        // instead of being dropped.
                        destoryGetInfoSub();
                        mView.getPersonalInfoSuccess(iChatUser);
                    }
                });
    }

    @Override
    public void modifyNickname(String nikename) {
        if (isRequesting(mModifyNicknameSub)) {
            return;
        }

        // Only the nickname is supplied, with null as the second argument to modifyMyDetail. The
        // updated IChatUser comes back in onNext.
        mModifyNicknameSub = getUserOperator()
                .modifyMyDetail(nikename, null)
                .compose(this.<IChatUser>applySchedulers())
                .subscribe(new Subscriber<IChatUser>() {
                    @Override
                    public void onCompleted() {
                        destoryModifyNicknameSub();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        destoryModifyNicknameSub();
                        mView.modifyNicknameFail(throwable);
                    }

                    @Override
                    public void onNext(IChatUser iChatUser) {
                        destoryModifyNicknameSub();
                        mView.modifyNicknameSuccess(iChatUser);
                    }
                });
    }

    @Override
    public void modifyAvatar(String avatar) {
        if (isRequesting(mModifyAvatarSub)) {
            return;
        }

        mModifyAvatarSub = getUserOperator()
                .modifyMyAvatar(avatar)
                .compose(this.<Boolean>applySchedulers())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        destoryModifyAvatarSub();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        destoryModifyAvatarSub();
                        mView.modifyAvatarFail(throwable);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        destoryModifyAvatarSub();
                        // The operator reports the outcome as a Boolean. A false result counts as
                        // a failure and is reported with a null throwable, so the view's fail
                        // handler must accept null.
                        if (aBoolean) {
                            mView.modifyAvatarSuccess();
                            // Only a confirmed change notifies other listeners through the shared
                            // member-info publisher.
                            RoomMemberInfoPublish.INSTANCE.notifyMemberChanged();
                        } else {
                            mView.modifyAvatarFail(null);
                        }
                    }
                });
    }
}
