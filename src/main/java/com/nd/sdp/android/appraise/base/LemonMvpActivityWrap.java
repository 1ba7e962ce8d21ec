/*
 * MVP activity base on top of CommonBaseCompatActivity that hands the presenter lifecycle to a
 * LemonViewDelegate. onCreate builds the delegate, whose createPresenter forwards to the subclass,
 * and binds this activity as the view. onDestroy forwards destruction to the delegate.
 */
package com.nd.sdp.android.appraise.base;

import android.os.Bundle;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;
import com.nd.sdp.android.lemon.LemonViewDelegate;

/**
 * 与lemon官方区别
 * 1. 继承自CommonBaseCompatActivity
 */
public abstract class LemonMvpActivityWrap<V extends LemonView, P extends LemonPresenter>
        extends CommonBaseCompatActivity
        implements LemonView {

    private LemonViewDelegate<V, P> mLemonViewDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLemonViewDelegate = new LemonViewDelegate<V, P>() {
            @Override
            protected P createPresenter() {
                return LemonMvpActivityWrap.this.createPresenter();
            }
        };
        // Unchecked cast; each subclass is expected to be its own V, and a mismatch only shows
        // where the delegate uses the view.
        mLemonViewDelegate.onCreate((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the delegate is notified once the activity's own teardown
        // has finished.
        mLemonViewDelegate.onDestroy();
    }

    /**
     * @return Presenter instance.
     */
    protected abstract P createPresenter();

}
