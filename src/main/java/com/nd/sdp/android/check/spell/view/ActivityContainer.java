/*
 * Reports whether the wrapped Activity is gone, holding it only weakly so this wrapper never keeps
 * it alive.
 */
package com.nd.sdp.android.check.spell.view;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.WeakReference;

public class ActivityContainer implements ViewContainer {
    private WeakReference<Activity> mActivity;

    public ActivityContainer(Activity target) {
        mActivity = new WeakReference<>(target);
    }

    @Override
    public boolean isDestroy() {
        Activity activity = mActivity.get();
        // isDestroyed exists only from API 17; older releases fall back to isFinishing, which
        // turns true earlier. After clear, get returns null, so every later call returns true at
        // once.
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity == null || activity.isDestroyed()) {
                mActivity.clear();
                return true;
            }
        } else {
            if (activity == null || activity.isFinishing()) {
                mActivity.clear();
                return true;
            }
        }
        return false;
    }
}
