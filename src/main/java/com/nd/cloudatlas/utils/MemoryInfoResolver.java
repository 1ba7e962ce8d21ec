/*
 * Reports device memory as human-readable size text, using ActivityManager's memory info and
 * Formatter.formatFileSize. getTotalMemory uses the context it is given, while getAvailMemory uses
 * the context stored by setContext, so setContext must be called before getAvailMemory.
 */
package com.nd.cloudatlas.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

public class MemoryInfoResolver {
    /**
     * Stored only for getAvailMemory, which takes no context parameter.
     */
    private static Context context;
    public static void setContext(Context context){
        MemoryInfoResolver.context = context;
    }

    public static String getTotalMemory(Context context) {
        //获得ActivityManager服务的对象
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得MemoryInfo对象
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        //获得系统内存信息，保存在MemoryInfo对象上
        am.getMemoryInfo(memoryInfo);
        // totalMem is the device's total RAM in bytes, formatted for the context's locale.
        return Formatter.formatFileSize(context, memoryInfo.totalMem);
    }

    // 未实现，始终返回空字符串
    public static String getSDTotalSize(Context context) {
        return "";
    }


    public static String getAvailMemory() {
        //获得ActivityManager服务的对象
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得MemoryInfo对象
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        //获得系统可用内存，保存在MemoryInfo对象上
        am.getMemoryInfo(memoryInfo);
        // availMem is a snapshot of free memory at the moment of the call.
        return Formatter.formatFileSize(context, memoryInfo.availMem);
    }
}
