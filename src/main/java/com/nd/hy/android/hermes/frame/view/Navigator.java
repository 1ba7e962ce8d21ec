/*
 * Fluent helper that starts an activity. A source activity is fixed at construction or through
 * from, and to, with and thenFinish record the target class, extras and whether to finish
 * afterwards. go or goForResult then builds the Intent from that state and launches it. Nothing is
 * reset after launching, so calling go again repeats the same launch.
 */
package com.nd.hy.android.hermes.frame.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.util.Ln;

public class Navigator {

    private Activity mActivity;

    private Class<?> mTarget;

    private Bundle mBundle;

    /** 指定是否跳转后,就结束当前Activity(finish) */
    private boolean mWillFinish;

    public Navigator(Activity activity) {
        mActivity = activity;
    }

    @Deprecated
    public Navigator target(Class<?> activity) {
        mTarget = activity;
        return this;
    }

    public static Navigator from(Activity activity) {
        return new Navigator(activity);
    }

    /**
     * target does the same thing and is kept deprecated; use this.
     */
    public Navigator to(Class<?> activity) {
        mTarget = activity;
        return this;
    }

    public Navigator with(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    /**
     * 表示跳转后, finish当前Activity
     * 
     * @return
     */
    public Navigator thenFinish() {
        mWillFinish = true;
        return this;
    }

    public void go() {
        // Passes requestCode 0, which is ignored because forResult is false.
        go(false, 0);
    }

    public void goForResult(int requestCode) {
        go(true, requestCode);
    }

    public void go(boolean forResult, int requestCode) {
        // A missing source or target is logged and the call returns without throwing or launching.
        if (mActivity == null || mTarget == null) {
            Ln.e("Navigator Fail", "Activity or Target is NULL!");
            return;
        }

        Intent intent = new Intent(mActivity, mTarget);
        if (mBundle != null) {
            // The bundle's entries are copied into the intent's extras; without a bundle the
            // intent carries none.
            intent.putExtras(mBundle);
        }
        if (forResult) {
            mActivity.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivity(intent);
        }
        // finish is called only after the start request has been issued, so the new activity
        // launches either way.
        if (mWillFinish)
            mActivity.finish();
    }
}
