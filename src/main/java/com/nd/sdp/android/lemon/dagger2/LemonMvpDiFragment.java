/*
 * Fragment variant whose presenter comes from injection. The subclass fills mPresenter in inject,
 * and createPresenter returns that field to the parent's delegate.
 */
package com.nd.sdp.android.lemon.dagger2;

import android.os.Bundle;

import com.nd.sdp.android.lemon.LemonMvpFragment;
import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;

import javax.inject.Inject;

/**
 * 见{@link LemonMvpDiActivity}
 *
 * @see LemonMvpFragment
 */
public abstract class LemonMvpDiFragment<V extends LemonView, P extends LemonPresenter> extends LemonMvpFragment<V, P> {

    @Inject
    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because the parent calls createPresenter there, and a
        // null field makes the delegate throw.
        inject();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected P createPresenter() {
        return mPresenter;
    }

    /**
     * 见{@link LemonMvpDiActivity#inject()}
     */
    protected abstract void inject();
}
