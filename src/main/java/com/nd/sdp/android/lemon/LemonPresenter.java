package com.nd.sdp.android.lemon;

import java.lang.ref.WeakReference;

/**
 * The presenter side of a Lemon MVP pair. It holds its view weakly between attachView and
 * detachView.
 */
public abstract class LemonPresenter<V extends LemonView> {
    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * null once the view is detached or gone.
     */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    public void onDestroy() {
    }
}
