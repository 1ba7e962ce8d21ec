/*
 * Default uncaught-exception handler that writes diagnostic files into a target folder when the
 * app crashes, then passes the crash on. init must run first: it stores the folder, context and
 * start time and installs the singleton, remembering the handler that was there before. On a crash
 * four steps run in order: a JSON core file with the stack and device state, a dump of the other
 * threads' stacks, a logcat copy, and the strategy data. Failures in these steps are sent through
 * ExceptionSenderManager, after which the previous handler runs or the process is killed.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.apm.MafLog;
import com.nd.apm.bridge.ILoaderShareBlock;
import com.nd.apm.utils.AppUtils;
import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.crashmonitor.filebean.CrashFileManager;
import com.nd.sdp.crashmonitor.filebean.CrashRunningData;
import com.nd.sdp.crashmonitor.utils.MemUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UncaughtException处理类
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Category under which collection-step failures are reported.
     */
    private static final String APM_CRASH = "apm-crash";

    /**
     * Debug Log Tag.
     */
    public static final String TAG = "CrashHandler";

    /**
     * Application object.
     */
    private Context mContext;

    /**
     * System default UncaughtExceptionHandler.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * CrashHandler instance.
     */
    private static AppCrashHandler INSTANCE = new AppCrashHandler();

    private File targetFolder;
    /**
     * Elapsed-realtime stamp taken in init; the crash record's run duration is measured from it.
     */
    private long startMillis;

    /**
     * Default construction.
     */
    private AppCrashHandler() {
    }

    /**
     * Singleton access.
     */
    public static AppCrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Initializes members.
     *
     * @param context Context.
     */
    public void init(Context context, File targetFolder) {
        this.targetFolder = targetFolder;
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes, so the run
        // duration stays correct if the device time is changed.
        startMillis = SystemClock.elapsedRealtime();
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Comparing class names skips installation when this handler is already the default, so a
        // second init cannot make mDefaultHandler point at this handler, which would make
        // uncaughtException call itself forever. Folder, context and start time are still
        // replaced.
        if (current == null || !current.getClass().getName().equals(this.getClass().getName())) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * Uncaught exception handle.
     *
     * @param thread    Crash thread.
     * @param throwable Throwable.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        MafLog.error("uncaughtException");
        try {
            // This step and each of the following ones catch Throwable separately, so a failing
            // step is reported and the remaining files are still written before the crash is
            // passed on.
            collectCrashInfoAndSave(mContext, throwable, targetFolder);
        } catch (Throwable throwable2) {
            ExceptionSenderManager.send(APM_CRASH, 1000, "collectCrashInfoAndSave", throwable2, 1,null);
        }
        try {
            collectThreadsAndSave(mContext, targetFolder);
        } catch (Throwable throwable2) {
            ExceptionSenderManager.send(APM_CRASH, 1000, "collectThreadsAndSave", throwable2, 1, null);
        }
        try {
            CrashFileManager.getInstance().saveLogcat(mContext, targetFolder.getAbsolutePath());
        } catch (Throwable throwable2) {
            ExceptionSenderManager.send(APM_CRASH, 1000, "saveLogcat", throwable2, 1,null);
        }
        try {
            CrashFileManager.getInstance().collectStrategyAndSave(mContext, targetFolder);
        } catch (Throwable throwable2) {
            ExceptionSenderManager.send(APM_CRASH, 1000, "collectStrategyAndSave", throwable2, 1,null);
        }
        // The previous handler finishes normal crash handling; when there was none, the process
        // kills itself and exits with status 1.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    /**
     * Collects current device infomation.
     * then formatting as json string and save into local file.
     *
     * @param context   Context.
     * @param throwable Throwable.
     */
    private void collectCrashInfoAndSave(Context context, Throwable throwable, File targetFolder) throws IOException {
        if (context == null || throwable == null) {
            MafLog.log("get crash stack fail ,context or throwable is null");
        }
        StringWriter writer = null;
        CrashRunningData crashRunningData = new CrashRunningData();
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY needs API 21, so older devices record no battery level; the
        // value is the remaining charge in percent.
        if (batteryManager != null && Build.VERSION.SDK_INT >= 21) {
            crashRunningData.setBattery(String.valueOf(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)));
        }
        ILoaderShareBlock iLoaderShareBlock = JavaCrashPlugin.getBridge() == null ? null
                : JavaCrashPlugin.getBridge().getShareBlock("behavior");
        // Behavior history comes from the bridge's "behavior" share block under the "logcat" key
        // and is split by newline, so "a\nb" becomes [a, b]. If the bridge, block or key is
        // missing, no behavior path is recorded.
        JSONObject jsonObject = iLoaderShareBlock == null ? null : iLoaderShareBlock.getValue("logcat");
        if (jsonObject != null) {
            try {
                String behaviors = jsonObject.getString("logcat");
                String[] behaviorArray = behaviors.split("\n");//分割字符串成数组
                ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(behaviorArray));
                crashRunningData.setBehavior_path(arrayList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        String stack = null;//异常堆栈
        try {
            writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            // The main trace already lists its causes; each cause in the chain is then printed
            // again as a full trace of its own.
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            // If writing the trace fails, stack stays null and the record is saved without it.
            stack = writer.toString();
        } catch (Exception e) {
            MafLog.error(TAG + "an error while writing file..." + e.getMessage());
        } finally {
            if (writer != null) {
                writer.close();
            }
        }

        crashRunningData.setStack(stack);
        crashRunningData.setFree_disk_space(String.valueOf(AppUtils.getFreeSpace(context)));
        crashRunningData.setOccur_time(System.currentTimeMillis());
        crashRunningData.setFree_memory(String.valueOf(MemUtils.getFreeMem()));
        crashRunningData.setNetwork_type(AppUtils.isWifi(context) ? "Wifi" : "Mobile");
        crashRunningData.setRun_duration(SystemClock.elapsedRealtime() - startMillis);
        if (JavaCrashPlugin.getBridge() != null) {
            if (JavaCrashPlugin.getBridge().getPlutoApmConfig() != null) {
                crashRunningData.setUid(JavaCrashPlugin.getBridge().getPlutoApmConfig().getUid());
            }
        }

        // Gson names the JSON keys after CrashRunningData's fields, so renaming a field changes
        // the saved file's format.
        String coreJson = new Gson().toJson(crashRunningData);
        CrashFileManager.getInstance().saveCoreInfo(mContext, targetFolder.getAbsolutePath(), coreJson);
    }

    /**
     * collect all thread stack info and write to the thread file.
     *
     * @param context      Context.
     * @param targetFolder target folder.
     * @throws IOException
     */
    private void collectThreadsAndSave(Context context, File targetFolder) throws IOException {
        File targetFile = CrashFileManager.getInstance().createThreadFile(context, targetFolder.getAbsolutePath());
        Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
        for (Map.Entry<Thread, StackTraceElement[]> entry : allStackTraces.entrySet()) {

            Thread thread = entry.getKey();
            //主线程崩溃时已经在core文件记录过
            if (Looper.getMainLooper().getThread().getId() == thread.getId()
                    && Thread.currentThread().getId() == thread.getId()) {
                continue;
            }
            StringBuilder content = new StringBuilder();
            // Each thread gets a header such as "# main (id = 1 , priority = 5)", followed by one
            // frame per line.
            content.append("# ").append(thread.getName()).append(" (id = ").append(thread.getId()).append(" , ").append("priority = ").append(thread.getPriority()).append(")");
            // Each header and frame reopens the file through write2Append, whose I/O errors are
            // printed rather than thrown, so the dump continues after a failed write.
            write2Append(targetFile.getAbsolutePath(), "\n\n" + content.toString());
            StackTraceElement[] stackTraceElements = entry.getValue();
            for (StackTraceElement stack : stackTraceElements) {
                String stackTrace = stack.toString();
                if (TextUtils.isEmpty(stackTrace)) {
                    continue;
                }
                write2Append(targetFile.getAbsolutePath(), "\n" + stackTrace);
            }
        }
    }

    /**
     * 追加文件：使用RandomAccessFile
     * <p>
     *
     * @param fileName 文件名
     * @param content  追加的内容
     */
    public static void write2Append(String fileName, String content) {
        // Null or empty content is ignored without opening the file.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        RandomAccessFile randomFile = null;
        try {
            // 打开一个随机访问文件流，按读写方式
            randomFile = new RandomAccessFile(fileName, "rw");
            // 文件长度，字节数
            long fileLength = randomFile.length();
            // 将写文件指针移到文件尾。
            randomFile.seek(fileLength);
            // Mode "rw" creates the file when it is missing, and seeking to its length makes each
            // call append after the existing bytes; the text is encoded with the platform default
            // charset.
            randomFile.write(content.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
