/*
 * Holds the attached view only through a weak reference, so getView returns null if the view was
 * never attached, has been garbage-collected, or was released by destroy. Callers must null-check
 * it. attachView replaces any earlier reference, and destroy clears it and returns to the
 * unattached state.
 */
package com.nd.hy.ele.channel.view.base;

import com.nd.smartcan.appfactory.mvpextend.IBasePresenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseViewPresenter<T> implements IBasePresenter {

    protected Reference<T> mViewRef;

    public void attachView(T view) {
        mViewRef = new WeakReference<>(view);
    }

    /**
     * 获取连接的view
     *
     * @return
     */
    public T getView() {
        if (isViewAttached()) {
            return mViewRef.get();
        }
        return null;
    }

    /**
     * 是否被连接
     *
     * @return
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * 销毁view
     */
    @Override
    public void destroy() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
