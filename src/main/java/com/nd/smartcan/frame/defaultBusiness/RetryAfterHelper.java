package com.nd.smartcan.frame.defaultBusiness;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.business.IRetryAfterHelper;

/**
 * Retry-After 提示的入口，实际提示由设置的 IRetryAfterHelper 完成(见 AppDelegate.addMafRetryAfterAssembleConfig)
 */
public final class RetryAfterHelper {
    private static final String TAG = "RetryAfterHelper";

    private static volatile IRetryAfterHelper sRetryAfterHelper;

    private RetryAfterHelper() {
    }

    public static void setRetryAfterHelper(IRetryAfterHelper helper) {
        sRetryAfterHelper = helper;
    }

    /**
     * 提示服务繁忙
     *
     * @param isShouldShowToast 为 false 时只记录日志
     */
    public static void showRetryToast(Context context, String message, boolean isShouldShowToast) {
        IRetryAfterHelper helper = sRetryAfterHelper;
        if (!isShouldShowToast || helper == null) {
            Logger.i(TAG, "不提示 " + message + " isShouldShowToast " + isShouldShowToast + " helper " + helper);
            return;
        }
        helper.showMafRetryToast(context, message);
    }
}
