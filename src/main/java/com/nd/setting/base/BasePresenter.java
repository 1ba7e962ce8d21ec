/*
 * Holds a view between attach and detach; attach starts with an empty subscription, and detach
 * drops the view and unsubscribes.
 */
package com.nd.setting.base;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class BasePresenter<T> {

    protected Subscription mSubscription;
    protected T mView;

    // ______________ Life Cycle ______________
    public void attach(T view) {

        mSubscription = Subscriptions.empty();
        mView = view;
    }

    public void detach() {

        mView = null;
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public T getView() {
        return mView;
    }

}
