package com.nd.sdp.android.common.res.lifecycle;

import android.content.Context;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * An IActivityLifeCycle that may wrap the base context in attachBaseContext; returns the context to
 * attach (base itself when nothing is wrapped).
 */
public interface IAttachBaseContextLifeCycle {
    Context onAttachBaseContext(CommonBaseCompatActivity activity, Context base);
}
