/*
 * Static helpers that sample memory figures for crash reports. System-wide totals come from
 * /proc/meminfo through Process.readProcLines, called by reflection. Per-process PSS and private
 * dirty counts come from ActivityManager, and heap sizes come from Runtime and Debug. getFreeMem
 * and getTotalMem build on getMemInfo, and getHeapDalvik subtracts the getHeapNative figures from
 * the runtime totals. Heap figures are shifted right by 10 to turn bytes into KB.
 */
package com.nd.sdp.crashmonitor.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.lang.reflect.Method;

public class MemUtils {
    // meminfo
    public static long[] getMemInfo() {
        // The result stays all zero if reflection or the call fails, so callers see 0 rather than
        // an exception.
        long[] array = new long[4];
        try {
            Class<?> clz = Class.forName("android.os.Process");
            Method method = clz.getMethod("readProcLines", new Class[]{String.class, String[].class, long[].class});
            String[] sArray = {
                    // must match index
                    "MemTotal:",
                    "MemFree:",
                    "Buffers:",
                    "Cached:"
            };
            // must match sArray
            long[] longArray = new long[4];
            longArray[0] = 30;
            longArray[1] = -30;
            Object[] objs = new Object[]{
                    "/proc/meminfo", sArray, longArray
            };
            if (null != method) {
                method.invoke(null, objs);
                for (int i = 0; i < 4; i++) {
                    // /proc/meminfo reports kB, so each value is multiplied by 1024 to give bytes;
                    // for example, a MemTotal of 2048 becomes 2097152.
                    array[i] = longArray[i] * 1024;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    // 获取Free Memory
    public static long getFreeMem() {
        long freeMem = 0;
        long[] array = getMemInfo();
        if (array != null && array.length > 3) {
            // Free memory is the sum of MemFree, Buffers and Cached, all in bytes from getMemInfo.
            freeMem = array[1] + array[2] + array[3];
        }
        return freeMem;
    }

    // 获取Total Memory
    public static long getTotalMem() {
        long totalMem = 0;
        long[] array = getMemInfo();
        if (array != null && array.length > 1) {
            totalMem = array[0];
        }
        return totalMem;
    }

    public static long[] getPrivDirty(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int[] pids = new int[] { pid };
        Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pids);
        // Only one pid was passed, so the result holds a single entry at index 0.
        Debug.MemoryInfo memoryInfo = memoryInfos[0];
        // The slots hold the native, dalvik and total private dirty values, in that order.
        long[] totalMem = new long[3];
        totalMem[0] = memoryInfo.nativePrivateDirty;
        totalMem[1] = memoryInfo.dalvikPrivateDirty;
        totalMem[2] = memoryInfo.getTotalPrivateDirty();
        return totalMem;
    }

    // 获取PSS, pid小于0时返回全0
    public static long[] getPSS(Context context, int pid) {
        long[] totalMem = new long[3];
        if (pid >= 0) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int[] pids = new int[] { pid };
            Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pids);
            Debug.MemoryInfo memoryInfo = memoryInfos[0];
            // The order is native, dalvik, then total PSS.
            totalMem[0] = memoryInfo.nativePss;
            totalMem[1] = memoryInfo.dalvikPss;
            totalMem[2] = memoryInfo.getTotalPss();
        } else {
            totalMem[0] = 0;
            totalMem[1] = 0;
            totalMem[2] = 0;
        }
        return totalMem;
    }

    public static long[] getHeapNative() {
        // Shifting right by 10 divides by 1024, so 8388608 bytes become 8192 KB.
        long nativeHeapSize = Debug.getNativeHeapSize()>>10;
        long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize()>>10;
        return new long[] { nativeHeapSize, nativeHeapAllocatedSize } ;
    }

    public static long[] getHeapDalvik() {
        long[] totalArray = new long[] {
                Runtime.getRuntime().totalMemory() >> 10,
                (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) >> 10
        };
        long[] nativeArray = getHeapNative();
        // The dalvik figures are the runtime totals minus the native heap values, index by index:
        // size first, then allocated.
        return new long[] { totalArray[0] - nativeArray[0], totalArray[1] - nativeArray[1] };
    }

    // 虚拟机与native堆内存使用情况(KB)
    public static long[] getVM() {
        // The order is VM used, VM total, native allocated, native size, then global alloc size,
        // all in KB.
        long[] vmArray = new long[] {
                (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) >> 10,
                Runtime.getRuntime().totalMemory() >> 10,
                Debug.getNativeHeapAllocatedSize() >> 10,
                Debug.getNativeHeapSize() >> 10,
                Debug.getGlobalAllocSize() >> 10
        };
        return vmArray;
    }
}
