/*
 * Searches the locally stored official accounts by keyword on the IO scheduler and passes each
 * page of results to the view on the main thread. Every startSearch cancels the previous search,
 * so only the latest request reaches the view, and isSearching reports whether that request is
 * still pending.
 */
package com.nd.module_im.psp.ui.presenter.impl;

import android.content.Context;

import com.nd.module_im.psp.ui.presenter.IPspLocalSearchPresenter;
import com.nd.module_im.psp.ui.presenterView.IPspLocalSearchView;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 本地搜索
 */
public class PspLocalSearchPresenterImpl implements IPspLocalSearchPresenter {

    private IPspLocalSearchView mPspLocalSearchView;
    /**
     * Kept only for the latest search; the subscription below is what cancels it.
     */
    private Observable<List<OfficialAccountDetail>> mObservable;
    private Subscription mSubscription;

    public PspLocalSearchPresenterImpl(IPspLocalSearchView view, Context context) {
        mPspLocalSearchView = view;
    }

    /**
     * 检索订阅号
     *
     * @param append 是否要在末尾继续添加数据
     */
    @Override
    public void startSearch(final String key, final int offset, final int size, final boolean append) {
        mObservable = Observable.create(new Observable.OnSubscribe<List<OfficialAccountDetail>>() {
            @Override
            public void call(Subscriber<? super List<OfficialAccountDetail>> subscriber) {
                List<OfficialAccountDetail> list = MyOfficialAccounts.INSTANCE.searchLocalOfficialAccount(key, offset, size);
                // A null or empty page is sent as an error, so the view receives null with the
                // caller's append flag instead of an empty list.
                if (list != null && !list.isEmpty()) {
                    subscriber.onNext(list);
                } else {
                    subscriber.onError(new Throwable());
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());

        // Cancelling here stops a slower earlier search from delivering after the new one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = mObservable.subscribe(new Subscriber<List<OfficialAccountDetail>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                mPspLocalSearchView.setSearchResult(null, append);
            }

            @Override
            public void onNext(List<OfficialAccountDetail> list) {
                mPspLocalSearchView.setSearchResult(list, append);
            }
        });
    }

    @Override
    public void release() {
        Subscription subscription = mSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean isSearching() {
        Subscription subscription = mSubscription;
        if (subscription != null) {
            // Once a search has delivered its result or error, the subscription is unsubscribed,
            // so this is true only while a search is still running.
            return !subscription.isUnsubscribed();
        }
        return false;
    }
}
