/*
 * Sends a join request for a recommended group on the network scheduler and reports the outcome to
 * the view on the main thread. A single Subscription field tracks the request in flight. A new
 * join cancels it, and the field is cleared once the request completes or fails.
 */
package com.nd.module_im.group.recommend;

import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.group.GroupManager;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class JoinGroupPresenter implements IJoinGroupPresenter{

    private IView mView;
    private Subscription mAcceptSub;

    public JoinGroupPresenter(IView view) {
        mView = view;
    }

    @Override
    public void join(long recommendId, long memberId) {
        // Only the latest join request can deliver callbacks.
        if (mAcceptSub != null){
            mAcceptSub.unsubscribe();
        }

        mView.showPending();
        mAcceptSub = GroupManager.getInstance().getRecommendFunction().joinGroup(recommendId, memberId)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mAcceptSub = null;
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAcceptSub = null;
                        // The failure is reported before the pending indicator is dismissed.
                        mView.onJoinFaild(e);
                        mView.dismissPending();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A false result produces neither a success nor a failure callback; the
                        // view only gets dismissPending from onCompleted.
                        if (aBoolean){
                            mView.onJoinSuccess();
                        }
                    }
                });
    }

}
