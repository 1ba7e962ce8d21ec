/*
 * Sends each log line both to the Android system log and to an asynchronous writer thread that
 * stores formatted lines in files in an "imlog" folder under the library's log directory. The
 * constructor creates that folder and builds the writer's configuration with a file name that
 * includes the current process name. Every level method goes through write, which checks
 * PrinterLogHelper's threshold before using either output. refreshBuffer forwards to the same
 * writer thread.
 */
package com.nd.sdp.im.transportlayer.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.asynLog.LogBuffer;
import com.nd.smartcan.commons.util.logger.asynLog.LogSaveImp;
import com.nd.smartcan.commons.util.logger.asynLog.LogUtil;
import com.nd.smartcan.commons.util.logger.asynLog.PrinterLogHelper;
import com.nd.smartcan.commons.util.looperThread.AsyCycleThread;
import com.nd.smartcan.commons.util.looperThread.AsyCycleThreadConfig;
import com.nd.smartcan.commons.util.system.SDCardUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class IMLoggerStrategyImp implements ILoggerStrategyEx{
    /**
     * Set in the constructor; write and refreshBuffer check it for null before use, so system-log
     * output does not depend on it.
     */
    private AsyCycleThread mAsyCycleThread = null;
    private String mPackageName;

    /**
     * Both fields are cached after the first successful lookup in println, so the reflection
     * lookup is done once per instance.
     */
    private Class<?> logClazz = null;
    private Method printlnMethod = null;

    public IMLoggerStrategyImp(Context context) throws IllegalArgumentException
    {
        // The folder, including any missing parents, is created only when it does not exist yet.
        File file = new File(SDCardUtils.getLogDirPath(context) + File.separator + "imlog");
        boolean fileExists = file.exists();
        if(fileExists == false){
            file.mkdirs();
        }
        String absolutePath = file.getAbsolutePath();

        // The numeric settings are passed as computed values: 10 * 1024 = 10240 and 2 * 1024 *
        // 1024 = 2097152. The storage name has the process name appended, and string concatenation
        // turns a null name into "im.log_null", so processes with different names get different
        // file names.
        AsyCycleThreadConfig asyCycleThreadConfig =
                new AsyCycleThreadConfig.Builder<String>(context)
                        .cacheSize(10 * 1024)
                        .storagePath(absolutePath)
                        .singleStorageNumber(10)
                        .singleStorageSize(2 * 1024 * 1024)
                        .pendingPost(new LogBuffer())
                        .pendingPostBuff(new LogBuffer())
                        .dataSave(new LogSaveImp())
                        .storageName("im.log_" + getProcessName(context))
                        .threadName("log_printer_thread_im")
                        .build();

        this.mPackageName = context.getPackageName();
        this.mAsyCycleThread = new AsyCycleThread(asyCycleThreadConfig);
    }

    /**
     * Matches this process's pid against the running processes that ActivityManager reports.
     * Returns null when the list is null, when no entry matches, or when any exception is thrown.
     */
    private static String getProcessName(Context context) {
        try {
            int mPid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            if(processInfoList == null)
            {
                return null;
            }

            for (ActivityManager.RunningAppProcessInfo info : processInfoList)
            {
                if (info.pid == mPid)
                    return info.processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void v(String tag, String msg) {
        this.write(Log.VERBOSE, tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        this.write(Log.DEBUG, tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        this.write(Log.INFO, tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        this.write(Log.WARN, tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        this.write(Log.ERROR, tag, msg);
    }

    @Override
    public void write(int level, String tag, String msg) {
        // Lines below the threshold are dropped from both outputs.
        if (PrinterLogHelper.shouldPrinter(level)) {
            println(level, tag, msg);
            if (mAsyCycleThread != null) {
                // Formatting is done only when a writer exists, and the app's package name goes
                // into every stored line.
                String formatLog = LogUtil.getFormatLog(mPackageName, level, tag, msg);
                mAsyCycleThread.sentMessage(formatLog);
            }
        }
    }

    /**
     * Looks up android.util.Log.println by reflection and invokes it statically with a null
     * receiver. Every throwable is printed and swallowed, so write still queues the file copy when
     * this step fails.
     */
    private void println(int priority, String tag, String msg) {
        try {

            if (logClazz == null) {
                logClazz = Class.forName("android.util.Log");
            }

            if (printlnMethod == null) {
                printlnMethod = logClazz.getMethod("println", int.class, String.class, String.class);
            }

            printlnMethod.invoke(null, priority, tag, msg);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshBuffer() {
        // Does nothing when no writer was built.
        if (this.mAsyCycleThread != null) {
            this.mAsyCycleThread.refreshBuffer();
        }
    }
}
