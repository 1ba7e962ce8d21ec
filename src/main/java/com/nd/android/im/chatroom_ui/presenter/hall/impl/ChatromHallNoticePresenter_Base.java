/*
 * Shared state for hall notice presenters: the view plus the running notice subscription, which
 * subclasses set and destory cancels.
 */
package com.nd.android.im.chatroom_ui.presenter.hall.impl;

import com.nd.android.im.chatroom_ui.presenter.hall.IChatroomHallNoticePresenter;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import rx.Subscription;

public abstract class ChatromHallNoticePresenter_Base implements IChatroomHallNoticePresenter {

    protected IChatroomHallNoticePresenter.IView mView;
    /**
     * Package-private so subclasses in this package can store the running fetch here for destory
     * to cancel.
     */
    Subscription mGetNoticeSub;

    ChatromHallNoticePresenter_Base(IChatroomHallNoticePresenter.IView view) {
        this.mView = view;
    }

    private void destorySubscription(Subscription sub) {
        if (RxJavaUtils.isSubscribed(sub)) {
            sub.unsubscribe();
        }
    }

    @Override
    public void destory(){
        destorySubscription(mGetNoticeSub);
        // Once the view is cleared, later fetch calls return early and onNext stops reporting.
        mView = null;
    }
}
