/*
 * Root presenter that holds the attached view and one RxJava CompositeSubscription for work that
 * subclasses start. destroy clears that container, which unsubscribes everything added so far but
 * leaves it able to take new subscriptions.
 */
package com.nd.android.im.filecollection.ui.base.presenter;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends IBasePresenter.IBaseView> implements IBasePresenter {
    protected T mView;
    protected CompositeSubscription mCompositeSubscription;

    public BasePresenter(T view) {
        mCompositeSubscription = new CompositeSubscription();
        mView = view;
    }

    @Override
    public void destroy() {
        mCompositeSubscription.clear();
    }
}
