/*
 * When an activity is created, applies the default window status bar color through
 * CommonStatusBarUtils; no other lifecycle event is handled.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.os.Bundle;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.utils.CommonStatusBarUtils;

/**
 * 状态栏背景色处理实现类
 */
public class StatusBarApplyLifeCycle extends ActivityLifeCycleAdapter {
    @Override
    public void onActivityCreated(CommonBaseCompatActivity activity, Bundle savedInstanceState) {
        CommonStatusBarUtils.setDefaultWindowStatusBarColor(activity);
    }
}
