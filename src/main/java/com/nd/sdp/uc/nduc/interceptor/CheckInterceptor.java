/*
 * Abstract base for check interceptors that keeps the MldController given at construction for
 * subclasses. It supplies an empty onResult, so subclasses override it only when they handle
 * results.
 */
package com.nd.sdp.uc.nduc.interceptor;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;

/**
 * 验证逻辑的子Interceptor
 *
 */
public abstract class CheckInterceptor implements Interceptor, OnResultListener {

    private final MldController mMldController;

    public CheckInterceptor(final MldController mldController) {
        this.mMldController = mldController;
    }

    public MldController getMldController() {
        return mMldController;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle bundle) {
    }

}
