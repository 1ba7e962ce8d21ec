package com.nd.sdp.android.lemon.rx;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;

import io.reactivex.disposables.Disposable;

/**
 * 支持 Rx 的基 {@link LemonPresenter}
 * @param <V> {@link LemonView}
 */
public abstract class LemonRxPresenter<V extends LemonView> extends LemonPresenter<V> {


    private final LemonRxDelegate mLemonRxDelegate;

    {
        // Built in an instance initializer, so the delegate is already started when any subclass
        // constructor body runs, and disposables can be added from there.
        mLemonRxDelegate = new LemonRxDelegate();
        mLemonRxDelegate.onCreate();
    }

    /**
     * Overrides must call super. The base presenter is destroyed first, then the delegate, which
     * ends the disposables handed to it.
     */
    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLemonRxDelegate.onDestroy();
    }

    /**
     * 托管{@link Disposable}, 在 Presenter 生命周期结束后注销所有的 {@link Disposable}
     *
     * @param disposable {@link Disposable} to wrap
     *
     * @return true, 成功; false, 已经结束
     *
     * @see #onDestroy()
     */
    public boolean addToDestroyDisposables(@NonNull Disposable disposable) {
        return mLemonRxDelegate.addToDestroyDisposables(disposable);
    }

    /**
     * 注销{@link Disposable}
     * 
     * @param disposable {@link Disposable} to remove
     */
    public void remove(@NonNull Disposable disposable) {
        mLemonRxDelegate.remove(disposable);
    }
}
