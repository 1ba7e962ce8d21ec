package com.nd.smartcan.commons.util.logger.asynLog;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.ILoggerStrategy;
import com.nd.smartcan.commons.util.looperThread.AsyCycleThread;
import com.nd.smartcan.commons.util.looperThread.AsyCycleThreadConfig;

import java.util.List;

/**
 * 日志同时输出到 logcat 和日志目录下的文件(异步写入)
 */
public class PrinterLoggerStrategyImp implements ILoggerStrategy {

    private final AsyCycleThread<String> mAsyCycleThread;
    private final String mPackageName;

    /**
     * @param logPath 日志目录
     * @throws IllegalArgumentException 参数不完整
     */
    public PrinterLoggerStrategyImp(Context context, String logPath) throws IllegalArgumentException {
        AsyCycleThreadConfig<String> config = new AsyCycleThreadConfig.Builder<String>(context)
                .cacheSize(10 * 1024)
                .storagePath(logPath)
                .singleStorageNumber(10)
                .singleStorageSize(2 * 1024 * 1024)
                .pendingPost(new LogBuffer())
                .pendingPostBuff(new LogBuffer())
                .dataSave(new LogSaveImp())
                .storageName("maf.log_" + getProcessName(context))
                .threadName("log_printer_thread")
                .build();
        mPackageName = context.getPackageName();
        mAsyCycleThread = new AsyCycleThread<String>(config);
        PrinterLogHelper.register(mAsyCycleThread);
    }

    private static String getProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            if (infos != null) {
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception e) {
            Log.w("PrinterLoggerStrategyImp", "getProcessName: " + e.getMessage());
        }
        return null;
    }

    @Override
    public void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    @Override
    public void write(int level, String tag, String msg) {
        if (PrinterLogHelper.shouldPrinter(level)) {
            Log.println(level, tag == null ? "" : tag, msg == null ? "null" : msg);
            mAsyCycleThread.sentMessage(LogUtil.getFormatLog(mPackageName, level, tag, msg));
        }
    }

    public void refreshBuffer() {
        mAsyCycleThread.refreshBuffer();
    }
}
