package com.nd.sdp.im.transportlayer.core;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Helpers of the transport process for reaching the client process's services.
 */
public final class AppUtils {

    /**
     * The client process's notify service; named, not referenced, since it lives in the IM core.
     */
    private static final String NOTIFY_SERVICE = "com.nd.sdp.im.imcore.connect.NotifyService";

    private AppUtils() {
    }

    public static Intent genNotifyServiceIntent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), NOTIFY_SERVICE));
        return intent;
    }

    /**
     * Whether CoreService or CoreHighService of this app is running.
     */
    public static boolean isCoreServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            String name = info.service.getClassName();
            if (context.getPackageName().equals(info.service.getPackageName())
                    && (CoreService.class.getName().equals(name) || CoreHighService.class.getName().equals(name))) {
                return true;
            }
        }
        return false;
    }
}
