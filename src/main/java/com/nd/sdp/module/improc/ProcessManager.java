package com.nd.sdp.module.improc;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * 进程信息
 */
public final class ProcessManager {

    private ProcessManager() {
    }

    /**
     * The app's running processes, never null.
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        return processes != null ? processes : Collections.<ActivityManager.RunningAppProcessInfo>emptyList();
    }
}
