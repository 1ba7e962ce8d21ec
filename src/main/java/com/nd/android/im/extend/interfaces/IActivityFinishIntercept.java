package com.nd.android.im.extend.interfaces;

import android.app.Activity;

/**
 * A true return intercepts the finish; isFinishing tells whether finish() was already called.
 */
public interface IActivityFinishIntercept {
    /**
     *
     * @param isFinishing 是否已经调用了finish
     * @param activity
     * @return true:拦截while finish
     */
    boolean intercept(boolean isFinishing,Activity activity);
}
