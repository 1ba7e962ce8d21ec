/*
 * Checks off the main thread whether a uid is in the black list and reports the answer to the view
 * on the main thread. For as long as it exists, it also forwards every black-list add or remove
 * event to the view as a change with a flag. quit unregisters the observer, cancels a pending
 * check and drops the view, so the presenter must not be used after quit.
 */
package com.nd.im.friend.ui.presenter.impl;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.observer.IBlackListChangedObserver;
import com.nd.im.friend.ui.presenter.ISetBlackListPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SetBlackListPresenter implements ISetBlackListPresenter {

    private IView mView;
    private Subscription mCheckSub;

    /**
     * Add events report true and remove events report false for the given uid; init events are
     * ignored.
     */
    private IBlackListChangedObserver observer = new IBlackListChangedObserver() {
        @Override
        public void onInited() {
            // ignore
        }

        @Override
        public void onAddBlackList(String uid) {
            mView.onBacklistChange(uid, true);
        }

        @Override
        public void onRemoveBlackList(String uid) {
            mView.onBacklistChange(uid, false);
        }
    };


    public SetBlackListPresenter(IView view) {
        mView = view;
        MyFriendsImpl.getInstance().addBlackListChangedObserver(observer);
    }

    @Override
    public void quit() {
        MyFriendsImpl.getInstance().removeBlackListChangedObserver(observer);
        if (mCheckSub != null){
            mCheckSub.unsubscribe();
        }
        // The observer is removed and the check cancelled before the view is cleared, so no
        // callback from either should use the null view.
        mView = null;
    }

    @Override
    public void checkBlackList(final String uri) {
        // A new check cancels the previous one, so only the answer for the latest uid reaches the
        // view.
        if (mCheckSub != null){
            mCheckSub.unsubscribe();
        }
        mCheckSub = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean isInBackList = MyFriendsImpl.getInstance().isInBlackList(uri);
                subscriber.onNext(isInBackList);
                subscriber.onCompleted();
            }
        }).onTerminateDetach()
        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onCheckFaild(e);
            }

            @Override
            public void onNext(Boolean isBlackList) {
                mView.onCheckSuce(isBlackList);
            }
        });
    }

}
