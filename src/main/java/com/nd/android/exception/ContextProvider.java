/*
 * Holds the application context for the exception reporter, preferring the one held by
 * AppContextUtils and falling back to the one stored through setContext. It also keeps a
 * direct-boot flag that adapter reads when code such as DatabaseHelper.instance needs a context
 * for storage.
 */
package com.nd.android.exception;

import android.app.Application;
import android.content.Context;

import androidx.core.os.BuildCompat;

import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 提供Context
 *
 */

final class ContextProvider {

    private static Context sContext = null;
    // 为 true 时使用设备加密保护的存储区
    private static boolean directBoot = false;

    public ContextProvider() {
    }

    /**
     * Both branches return the application context, so callers never hold an Activity; the result
     * is null when neither source is set.
     */
    public static Context getContext() {
        if (AppContextUtils.getContext() != null) {
            return AppContextUtils.getContext().getApplicationContext();
        } else {
            return sContext != null ? sContext.getApplicationContext() : null;
        }
    }

    public static void setContext(Context context) {
        if (context != null) sContext = context.getApplicationContext();
    }

    public static boolean hasContext() {
        return AppContextUtils.getContext() != null || sContext != null;
    }

    public static Application getApplication() {
        if (getContext() != null) {
            return (Application) getContext().getApplicationContext();
        }
        return null;
    }

    public static void setDirectBoot(boolean isDirectBoot) {
        directBoot = isDirectBoot;
    }

    /**
     * With direct boot on and API 24 or newer, the returned context uses device-protected storage,
     * which can be read before the user unlocks; otherwise the application context is returned.
     */
    public static Context adapter(Context context) {
        if (directBoot) {
            if (BuildCompat.isAtLeastN()) {
                return context.createDeviceProtectedStorageContext();
            } else {
                return context.getApplicationContext();
            }
        } else {
            return context.getApplicationContext();
        }
    }

}
