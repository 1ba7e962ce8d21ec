package com.nd.sdp.android.lemon.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps a presenter's subscriptions and disposes of them when it is destroyed.
 */
class LemonRxDelegate {
    private CompositeDisposable mDestroyDisposables;

    void onCreate() {
        mDestroyDisposables = new CompositeDisposable();
    }

    void onDestroy() {
        mDestroyDisposables.dispose();
    }

    /**
     * false when the presenter is already destroyed (the disposable is disposed at once).
     */
    boolean addToDestroyDisposables(Disposable disposable) {
        return mDestroyDisposables.add(disposable);
    }

    void remove(Disposable disposable) {
        mDestroyDisposables.remove(disposable);
    }
}
