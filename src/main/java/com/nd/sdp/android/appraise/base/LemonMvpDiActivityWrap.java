/*
 * Adds field injection to the MVP activity base, so the presenter comes from Dagger and is not
 * built by hand.
 */
package com.nd.sdp.android.appraise.base;

import android.os.Bundle;

import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;

import javax.inject.Inject;

public abstract class LemonMvpDiActivityWrap<V extends LemonView, P extends LemonPresenter> extends LemonMvpActivityWrap<V, P>{

    @Inject
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which calls createPresenter; otherwise that call would
        // return a still-null mPresenter.
        inject();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected P createPresenter() {
        return mPresenter;
    }

    protected abstract void inject();
}
