/*
 * Loads and edits a chat room's blacklist on behalf of a view, leaving the room type to subclasses
 * so one body serves each kind of room. refreshBlacklist fetches the whole list and
 * deleteBlacklist removes one user. Each request keeps its own Subscription field, which also acts
 * as an in-flight flag, so a second call while one is pending is ignored. Every callback first
 * releases its Subscription and then reports to the view only if a view is still attached.
 * doDestory cancels both requests and detaches the view, after which late results are dropped.
 */
package com.nd.android.im.chatroom_ui.presenter.setting.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomBlackListPresenter;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

abstract class ChatroomBlackListPresenter_Base implements IChatroomBlackListPresenter {
    private String mChatroomId;
    protected IView mView;
    /**
     * Holds the pending refresh; refreshBlacklist ignores new calls while RxJavaUtils reports it
     * subscribed.
     */
    private Subscription mRefreshSub;
    private Subscription mDeleteBlacklistSub;

    ChatroomBlackListPresenter_Base(String chatroomId, IView view) {
        this.mChatroomId = chatroomId;
        this.mView = view;
    }

    @Override
    public void refreshBlacklist() {
        if (RxJavaUtils.isSubscribed(mRefreshSub)) {
            return;
        }
        // Offset 0 with Integer.MAX_VALUE as the count asks for the whole blacklist in one page
        // instead of paging it.
        mRefreshSub = getOperator()
                .getBlacklist(mChatroomId, 0, Integer.MAX_VALUE)
                .compose(RxJavaUtils.<List<IChatUser>>applyDefaultSchedulers())
                .subscribe(new Subscriber<List<IChatUser>>() {
                    // The dialog is hidden here rather than in onNext, so the list has already
                    // been delivered when it closes.
                    @Override
                    public void onCompleted() {
                        destoryRefreshSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        destoryRefreshSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                        mView.onRefreshFail(e);
                    }

                    @Override
                    public void onNext(List<IChatUser> chatUsers) {
                        destoryRefreshSub();
                        if (mView == null) {
                            return;
                        }
                        mView.refreshSuccess(chatUsers);
                    }
                });
    }

    @Override
    public void deleteBlacklist(final IChatUser user) {
        if (RxJavaUtils.isSubscribed(mDeleteBlacklistSub)) {
            return;
        }

        // TextUtils.isEmpty is true for both null and empty ids, so a user without an id is
        // skipped and no dialog appears.
        if (TextUtils.isEmpty(user.getId())) {
            return;
        }

        if (mView != null) {
            mView.showRequestingDialog();
        }
        // The operator takes a list of ids, so the single user is wrapped in a one-element list.
        List<String> idList = new ArrayList<>();
        idList.add(user.getId());
        mDeleteBlacklistSub = getOperator().deleteBlacklist(mChatroomId, idList)
                .compose(RxJavaUtils.<List<Boolean>>applyDefaultSchedulers())
                .subscribe(new Subscriber<List<Boolean>>() {
                    @Override
                    public void onCompleted() {
                        destoryDeleteBlacklistSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        destoryDeleteBlacklistSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                        mView.deleteBlacklistFail(e);
                    }

                    @Override
                    public void onNext(List<Boolean> booleen) {
                        destoryDeleteBlacklistSub();
                        if (mView == null) {
                            return;
                        }
                        mView.hideDialog();
                        // An empty result or any false entry counts as failure and is reported
                        // with a null Throwable, while errors raised by the stream reach onError
                        // with their cause.
                        if (ArrayUtils.isEmpty(booleen) || booleen.contains(false)) {
                            mView.deleteBlacklistFail(null);
                        } else {
                            mView.deleteBlacklistSuccess(user);
                        }
                    }
                });
    }

    /**
     * Looked up from the factory on every request, keyed by the subclass's room type, rather than
     * cached.
     */
    private IChatRoomUserOperator getOperator() {
        return ChatRoomManagerFactory.INSTANCE.getChatRoomManager(getChatRoomType())
                .getChatRoomUserOperator();
    }

    protected abstract ChatRoomType getChatRoomType();

    /**
     * Unsubscribes and clears the handle so refreshBlacklist accepts a new request; called from
     * each callback and from doDestory.
     */
    private void destoryRefreshSub() {
        if (RxJavaUtils.isSubscribed(mRefreshSub)) {
            mRefreshSub.unsubscribe();
            mRefreshSub = null;
        }
    }

    private void destoryDeleteBlacklistSub() {
        if (RxJavaUtils.isSubscribed(mDeleteBlacklistSub)) {
            mDeleteBlacklistSub.unsubscribe();
            mDeleteBlacklistSub = null;
        }
    }

    @Override
    public void doDestory() {
        destoryRefreshSub();
        destoryDeleteBlacklistSub();
        mView = null;
    }

}
