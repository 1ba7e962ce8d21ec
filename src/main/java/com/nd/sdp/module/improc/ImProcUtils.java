/*
 * Decides whether the running process is one of the IM helper processes by finding the current
 * process name and testing its suffix. getCurrentProcessName reads /proc/<pid>/cmdline first and,
 * when that yields nothing usable, falls back to searching the running-process list for its own
 * pid. checkCurProcName then matches the name against CORE_SERVICE or START_ALONE.
 */
package com.nd.sdp.module.improc;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class ImProcUtils
{
    private static final String TAG = "ImProcUtils";

    /**
     * 判断当前是否是IMCore内的service进程
     */
    public static boolean isCurProcBelongToIMSecondProc(Context application)
    {
        // A null or blank name from the lookup makes the answer false.
        return checkCurProcName(getCurrentProcessName(application.getApplicationContext()));
    }

    //即时通讯的core service Process 进程名称后缀
    public static final String CORE_SERVICE = ":coreService";
    //即时通讯的KeepAlive 进程后缀
    public static final String START_ALONE = "_startalone";

    public static boolean checkCurProcName(String curProcName)
    {
        boolean result = false;
        // Null or blank names give false; otherwise, for example, "com.app:coreService" and
        // "com.app_startalone" give true and "com.app" gives false.
        if (curProcName != null && curProcName.trim().length() != 0) {
            boolean isCoreService = curProcName.endsWith(CORE_SERVICE);
            boolean isStartAlone = curProcName.endsWith(START_ALONE);
            result = isCoreService || isStartAlone;
        }
        return result;
    }

    /**
     * 获取当前进程名称
     */
    public static String getCurrentProcessName(Context context)
    {
        if (context == null) {
            return null;
        }

        String processName = null;
        File procCmdline = new File("/proc/" + Process.myPid() + "/cmdline");
        if (procCmdline.exists()) {
            processName = getProcessName(procCmdline);
        }
        // Falls back to the running-process lookup when the file is missing, unreadable or holds
        // only whitespace; both sources can fail, so the result may be null.
        if (processName == null || processName.trim().length() == 0) {
            processName = getProcessName(context.getApplicationContext(), Process.myPid());
        }

        Log.w(TAG, "current process name is " + processName);
        return processName;
    }

    /**
     * 通过/proc/pid/cmdline文件解析当前进程名称
     */
    public static String getProcessName(File procCmdline)
    {
        String processName = null;
        try {
            if (procCmdline.exists()) {
                BufferedReader procReader = new BufferedReader(new FileReader(procCmdline));
                // readLine stops only at a line break, and trim also removes trailing NUL
                // characters because they sort below the space character.
                processName = procReader.readLine();
                if (processName != null && !TextUtils.isEmpty(processName)) {
                    processName = processName.trim();
                }
                procReader.close();
                Log.w(TAG, "/proc/pid/cmdline -> process name:" + processName);
            }
        } catch (IOException e) {
            Log.e(TAG, "读取 /proc/pid/cmdline 获取进程名出错：" + e.getMessage());
            // An I/O error is turned into null so that the caller moves on to the fallback.
            processName = null;
        }
        return processName;
    }

    /**
     * 通过Activity Manager解析当前进程名称
     */
    public static String getProcessName(Context context, int pid)
    {
        List<ActivityManager.RunningAppProcessInfo> processes = ProcessManager.getRunningAppProcessInfo(context);
        if (processes != null && !processes.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                Log.w(TAG, "process name:" + processInfo.processName);
                // Returns the first entry whose pid matches; a null or empty list, or no match,
                // gives null.
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }
}
