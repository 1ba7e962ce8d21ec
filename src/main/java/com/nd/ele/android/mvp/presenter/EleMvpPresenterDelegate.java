/*
 * Tracks a presenter's RxJava subscriptions over its lifecycle. onCreate creates the composite,
 * add and remove use it afterwards, and onDestroy unsubscribes all of them and drops it. A null
 * composite marks the not-yet-created or destroyed state, so out-of-order calls throw
 * IllegalStateException.
 */
package com.nd.ele.android.mvp.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * presenter功能代理
 */

class EleMvpPresenterDelegate {
    private CompositeSubscription mCompositeDisposable;

    /**
     * onCreate时调用
     */
    void onCreate() {
        // A second onCreate with no onDestroy in between throws; after onDestroy the field is null
        // again, so a new onCreate succeeds.
        if (mCompositeDisposable != null) {
            throw new IllegalStateException("onCreate called multiple times");
        }
        mCompositeDisposable = new CompositeSubscription();
    }

    /**
     * 添加订阅，生命周期为（onCreate ~ onDestroy）
     * @param subscription 订阅
     */
     synchronized boolean addSubscription(Subscription subscription) {
        if (mCompositeDisposable == null) {
            throw new IllegalStateException("addToDestroyDisposables should be called between onCreate and onDestroy");
        }
        mCompositeDisposable.add(subscription);
        // Always true when it returns; the only other outcome is the exception above.
        return true;
    }

    /**
     * 删除订阅
     * @param subscription 订阅
     */
    synchronized void removeSubscription(Subscription subscription) {
        if (mCompositeDisposable == null) {
            throw new IllegalStateException("removeSubscription should not be called after onDestroy");
        }
        mCompositeDisposable.remove(subscription);
    }

    /***
     * onDestroy时调用
     */
     void onDestroy() {
        if (mCompositeDisposable == null) {
            throw new IllegalStateException("onDestroy called multiple times or onCreate not called");
        }
        mCompositeDisposable.clear();
        mCompositeDisposable = null;
    }
}
