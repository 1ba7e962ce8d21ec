/*
 * Base presenter that holds its view between onCreate and onDestroy and hands subscription
 * bookkeeping to an EleMvpPresenterDelegate. onCreate must come first: getView and addSubscription
 * throw before it and again after onDestroy.
 */
package com.nd.ele.android.mvp.presenter;

import com.nd.ele.android.mvp.view.EleMvpView;

import rx.Subscription;

/**
 * Presenter实现
 *
 */
@SuppressWarnings("unused")
public abstract class EleMvpPresenterImpl<V extends EleMvpView> implements EleMvpPresenter<V> {

    private V mView;
    private final EleMvpPresenterDelegate mEleMvpPresenterDelegate = new EleMvpPresenterDelegate();

	@Override
    public void onCreate(V view) {
        attachView(view);
        mEleMvpPresenterDelegate.onCreate();
    }

    @Override
    public void onDestroy() {
        // The view reference is dropped first; clearing the delegate then unsubscribes every added
        // subscription.
        detachView();
        mEleMvpPresenterDelegate.onDestroy();
    }

	protected boolean addSubscription(Subscription subscription){
        return mEleMvpPresenterDelegate.addSubscription(subscription);
    }

    protected void removeSubscription(Subscription subscription){
        mEleMvpPresenterDelegate.removeSubscription(subscription);
    }

    /**
     * Set or attach the view to this presenter
     */
    private void attachView(V view) {
        mView = view;
    }

    /**
     * Called from {@link #onDestroy()}.
     * Keep a reference of the mView object will cause leak.
     */
    private void detachView() {
        mView = null;
    }

    /**
     * Throws instead of returning null, so use before onCreate or after onDestroy fails at once.
     */
    protected V getView() {
        if (mView == null) {
            throw new IllegalStateException("View has been detached!");
        }
        return mView;
    }
}
