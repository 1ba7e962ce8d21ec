/*
 * Base screen that creates a DataAnalytics helper on create, reports a page-open event on the
 * first resume, reports visible time on each pause, and unsubscribes mSubscription on destroy if
 * it is still active. Subclasses supply loadData and may assign mSubscription.
 */
package com.nd.pbl.pblcomponent.base;

import android.os.Bundle;

import com.nd.sdp.star.starmodule.ui.StarActivity;

import rx.Subscription;

public abstract class BaseActivity extends StarActivity {
    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 操作分析
     */
    public DataAnalytics dataAnalytics;
    public Subscription mSubscription;
    protected long time;


    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        dataAnalytics = new DataAnalytics(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // time is 0 only before the first resume, so the open event fires once per instance.
        if(time==0) {
            dataAnalytics.sendPageOpenEvent();
        }
        time = System.currentTimeMillis();

    }

    @Override
    protected void onPause() {
        // Milliseconds since the last resume; DataAnalytics drops values outside 1 ms to under one
        // hour.
        dataAnalytics.sendPageTimeEvent((int) (System.currentTimeMillis() - time));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
