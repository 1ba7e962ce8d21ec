/*
 * Runs four single-member moderation actions in a chat room: granting and revoking administrator
 * rights, kicking a member out and adding them to the blacklist. Each action ignores the call if
 * that same action is still pending or the member has no id. Otherwise it shows a progress dialog,
 * sends the id as a one-element list to the room's user operator, and reports success or failure
 * back to the view on the Android main thread. Every action owns its own Subscription, so
 * different actions can run at once while repeats of one action are dropped until it ends.
 * doDestory cancels all four.
 */
package com.nd.android.im.chatroom_ui.presenter.setting.impl;

import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomMemberPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatroomMemberPresenter implements IChatroomMemberPresenter {
    private IView mView;
    private Subscription mRevokeAdminSub;
    private Subscription mGrantAdminSub;
    private Subscription mKickoutSub;
    private Subscription mAddBlacklistSub;
    /**
     * Kept so the user operator can be looked up from the factory on each request instead of being
     * stored.
     */
    private ChatRoomType mChatRoomType;
    private String mChatroomId;

    public ChatroomMemberPresenter(IView view, ChatRoomType chatRoomType,
            String chatroomId) {
        this.mView = view;
        this.mChatRoomType = chatRoomType;
        this.mChatroomId = chatroomId;
    }

    @Override
    public void grantAdministration(final IChatRoomMember user) {
        if (isRequesting(mGrantAdminSub)) {
            return;
        }
        // TextUtils.isEmpty treats null and empty ids alike, so such members are skipped before
        // any dialog is shown.
        if (TextUtils.isEmpty(user.getId())) {
            return;
        }
        if (mView != null) {
            mView.showRequestingDialog();
        }

        List<String> userIdList = new ArrayList<>();
        userIdList.add(user.getId());
        // applySchedulers subscribes on the io scheduler and delivers these callbacks on the main
        // thread.
        mGrantAdminSub = getUserOperator().addAdmin(mChatroomId, userIdList)
                .compose(applySchedulers())
                .subscribe(new Subscriber<List<Boolean>>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the handle first lets the same action be started again, whether
                        // or not a view is still attached.
                        destoryGrantAdminSub();
                        if (mView != null) {
                            mView.hideDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        destoryGrantAdminSub();
                        if (mView != null) {
                            mView.hideDialog();
                            mView.grantAdministrationFail(e);
                        }
                    }

                    @Override
                    public void onNext(List<Boolean> booleans) {
                        destoryGrantAdminSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                        // A null result or any false entry is a failure, reported with a null
                        // Throwable so the view can tell it from a stream error. An empty list
                        // contains no false and so counts as success. Examples: [true] succeeds,
                        // [false] fails, null fails and [] succeeds.
                        if (booleans == null || booleans.contains(false)) {
                            mView.grantAdministrationFail(null);
                        } else {
                            mView.grantAdministrationSuccess(user);
                        }
                    }
                });
    }

    @Override
    public void revokeAdministration(final IChatRoomMember user) {
        if (isRequesting(mRevokeAdminSub)) {
            return;
        }
        if (TextUtils.isEmpty(user.getId())) {
            return;
        }
        if (mView != null) {
            mView.showRequestingDialog();
        }

        List<String> userIdList = new ArrayList<>();
        userIdList.add(user.getId());
        mRevokeAdminSub = getUserOperator().deleteAdmin(mChatroomId, userIdList)
                .compose(applySchedulers())
                .subscribe(new Subscriber<List<Boolean>>() {
                    @Override
                    public void onCompleted() {
                        destoryRevokeAdminSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        destoryRevokeAdminSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                        mView.revokeAdministrationFail(e);
                    }

                    @Override
                    public void onNext(List<Boolean> booleans) {
                        destoryRevokeAdminSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                        // Same outcome rule as grantAdministration; on success the member passed
                        // in is handed back so the view can update that entry.
                        if (booleans == null || booleans.contains(false)) {
                            mView.revokeAdministrationFail(null);
                        } else {
                            mView.revokeAdministrationSuccess(user);
                        }
                    }
                });
    }

    @Override
    public void kickOutMember(final IChatRoomMember user) {
        if (isRequesting(mKickoutSub)) {
            return;
        }
        if (TextUtils.isEmpty(user.getId())) {
            return;
        }

        if (mView != null) {
            mView.showRequestingDialog();
        }
        List<String> userIdList = new ArrayList<>();
        userIdList.add(user.getId());
        // Kicking follows the same guard, dialog and outcome rules as the administrator actions.
        mKickoutSub = getUserOperator().kick(mChatroomId, userIdList)
                .compose(applySchedulers())
                .subscribe(new Subscriber<List<Boolean>>() {
                    @Override
                    public void onCompleted() {
                        destoryKickoutSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        destoryKickoutSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                        mView.kickOutFail(e);
                    }

                    @Override
                    public void onNext(List<Boolean> booleen) {
                        destoryKickoutSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                        if (booleen == null || booleen.contains(false)) {
                            mView.kickOutFail(null);
                        } else {
                            mView.kickOutSuccess(user);
                        }
                    }
                });
    }

    @Override
    public void addBlackList(final IChatRoomMember user) {
        if(isRequesting(mAddBlacklistSub)){
            return;
        }
        if (TextUtils.isEmpty(user.getId())) {
            return;
        }

        if (mView != null) {
            mView.showRequestingDialog();
        }
        List<String> userIdList = new ArrayList<>();
        userIdList.add(user.getId());
        mAddBlacklistSub = getUserOperator().addBlacklist(mChatroomId, userIdList)
                .compose(applySchedulers())
                .subscribe(new Subscriber<List<Boolean>>() {
                    @Override
                    public void onCompleted() {
                        destoryAddBlacklistSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        destoryAddBlacklistSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                        mView.addBlackListFail(e);
                    }

                    @Override
                    public void onNext(List<Boolean> booleen) {
                        destoryAddBlacklistSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                        // Unlike deleteBlacklist in the blacklist presenter, an empty result here
                        // is not treated as a failure.
                        if (booleen == null || booleen.contains(false)) {
                            mView.addBlackListFail(null);
                        } else {
                            mView.addBlackListSuccess(user);
                        }
                    }
                });
    }

    /**
     * Operator work runs on io threads while the view is touched only from the Android main
     * thread.
     */
    private <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private IChatRoomUserOperator getUserOperator() {
        return ChatRoomManagerFactory.INSTANCE.getChatRoomManager(mChatRoomType)
                .getChatRoomUserOperator();
    }

    /**
     * A request is pending while its Subscription exists and has not been unsubscribed; a null
     * handle is never pending.
     */
    private boolean isRequesting(Subscription requestSub) {
        return requestSub != null && !requestSub.isUnsubscribed();
    }

    /**
     * Unsubscribes and nulls the handle so grantAdministration accepts a new call; a second call,
     * such as from onCompleted after onNext, does nothing because the handle is already null.
     */
    private void destoryGrantAdminSub() {
        if (isRequesting(mGrantAdminSub)) {
            mGrantAdminSub.unsubscribe();
            mGrantAdminSub = null;
        }
    }

    private void destoryRevokeAdminSub() {
        if (isRequesting(mRevokeAdminSub)) {
            mRevokeAdminSub.unsubscribe();
            mRevokeAdminSub = null;
        }
    }

    private void destoryKickoutSub() {
        if (isRequesting(mKickoutSub)) {
            mKickoutSub.unsubscribe();
            mKickoutSub = null;
        }
    }

    private void destoryAddBlacklistSub() {
        if (isRequesting(mAddBlacklistSub)) {
            mAddBlacklistSub.unsubscribe();
            mAddBlacklistSub = null;
        }
    }

    @Override
    public void doDestory() {
        destoryGrantAdminSub();
        destoryRevokeAdminSub();
        destoryKickoutSub();
        destoryAddBlacklistSub();
    }
}
