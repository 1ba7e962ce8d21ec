package com.nd.log.logreport.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

/**
 * 内存信息
 */
public class MemoryUtil {

    /**
     * 本进程占用的内存(PSS, KB)，取不到时为0
     */
    public static int getProcessMemeryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(new int[]{Process.myPid()});
        if (memoryInfos == null || memoryInfos.length == 0 || memoryInfos[0] == null) {
            return 0;
        }
        return memoryInfos[0].getTotalPss();
    }
}
