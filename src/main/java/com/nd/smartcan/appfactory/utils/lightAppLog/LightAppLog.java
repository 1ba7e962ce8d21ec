/*
 * Buffers formatted log lines in memory and writes them to a single file on demand. The logging
 * methods only append to a shared StringBuilder under the class lock. commit later drains that
 * buffer on the AppFactory executor and appends it to the file whose path ConfigLog passed to
 * init. Until a path exists, commit starts ConfigLog setup when Tools.getUcAgreement allows it,
 * and otherwise leaves the buffer intact for a later commit.
 */
package com.nd.smartcan.appfactory.utils.lightAppLog;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileHelper;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * 轻应用的日志
 */

public final class LightAppLog {

    private static final String	TAG				= LightAppLog.class.getSimpleName();
    /**
     * Target file path; it is null until init, and commit skips writing while it is empty.
     */
    private static String mFileName	= null;

    private static StringBuilder		mLogBuilder		= new StringBuilder();
    /**
     * Tag of the most recent tagged call, shared by every later line, including lines from tagless
     * calls.
     */
    private static String mTag;

    /**
     * 轻应用应用日志文件的时间格式
     */
    private static final String NOW_TIME = "MM-dd HH:mm:ss,SSS";

    private static final String LOG_VERBOSE = "verbose";
    private static final String LOG_WARN  = "warn";
    private static final String LOG_ERROR = "error";
    private static final String LOG_DEBUG = "debug";
    private static final String LOG_INFO  = "info";

    public static void init(String fileName) {
        mFileName = fileName;
    }

    public static String getFilename(){
        return mFileName;
    }

    /**
     * Tagged variants hold the class lock across setTag and the append, so another tagged call
     * cannot change the tag between the two steps.
     */
    public static synchronized void v(String tag, String msg) {
        setTag(tag);
        saveLog(LOG_VERBOSE, msg);
    }

    public static synchronized void w(String tag, String msg) {
        setTag(tag);
        saveLog(LOG_WARN, msg);
    }

    public static synchronized void e(String tag, String msg) {
        setTag(tag);
        saveLog(LOG_ERROR, msg);
    }

    public static synchronized void d(String tag, String msg) {
        setTag(tag);
        saveLog(LOG_DEBUG, msg);
    }

    public static synchronized void i(String tag, String msg) {
        setTag(tag);
        saveLog(LOG_INFO, msg);
    }

    /**
     * Tagless variants reuse whatever tag was set last; before any tagged call, the line shows
     * null as the tag.
     */
    public static void v(String msg) {
        saveLog(LOG_VERBOSE, msg);
    }

    public static void w(String msg) {
        saveLog(LOG_WARN, msg);
    }

    public static void e(String msg) {
        saveLog(LOG_ERROR, msg);
    }

    public static void d(String msg) {
        saveLog(LOG_DEBUG, msg);
    }

    public static void i(String msg) {
        saveLog(LOG_INFO, msg);
    }

    /**
     * 设置log日志对应模块的标签
     */
    private static void setTag(String tag) {
        mTag = tag;
    }

    /**
     * 保存应用的活动log
     */
    private static void saveLog(String level, String msg) {
        SimpleDateFormat myFmt = new SimpleDateFormat(NOW_TIME);
        String now = DateUtil.getDateString(myFmt);
        // Produces lines such as [MM-dd HH:mm:ss,SSS - tag] - warn ---> msg, one
        // newline-terminated line per call.
        String log = "[" + now + " - " + mTag + "] - " + level + " ---> " + msg + "\n";
        synchronized (LightAppLog.class) {
            if (mLogBuilder == null) {
                mLogBuilder = new StringBuilder();
            }
            mLogBuilder.append(log);
        }
    }

    /**
     * 提交日志,写入到本地
     */
    public static void commit() {

        Logger.i(TAG, "commit ");
        // This emptiness check runs without the lock on the caller's thread; the actual drain
        // happens later inside the task.
        StringBuilder logBuilder = mLogBuilder;
        if (logBuilder == null || logBuilder.length() == 0) {
            Logger.i(TAG, "写入的内容为 空");
            return;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    String contentString = null;
                    synchronized (LightAppLog.class) {
                        // Setup is attempted only when no path is set and the agreement check
                        // passes; ConfigLog.instance() calls init synchronously while it is being
                        // constructed.
                        if (TextUtils.isEmpty(mFileName) && Tools.getUcAgreement(AppFactory.instance().getIApfApplication().getApplicationContext())) {
                            Logger.d(TAG, "轻应用日志未初始化，且满足用户同意隐私协议，开始初始化！");
                            ConfigLog.instance();
                        }
                        if(TextUtils.isEmpty(mFileName)){
                            Logger.w(TAG, "轻应用日志未初始化成功，这次不存储！");
                            // Returning here keeps the buffered lines, so a later successful
                            // commit writes them.
                            return;
                        }
                        // The copy and the clear happen under the same lock the loggers use, so no
                        // line is lost or written twice; the file write itself runs outside the
                        // lock.
                        contentString = mLogBuilder.toString();
                        mLogBuilder.delete(0, mLogBuilder.length());
                    }
                    File file = new File(mFileName);
                    Logger.v(TAG,"写入的内容为 \n"+contentString);
                    //写入本地的文件中
                    FileHelper.writeToFile(file.getPath(), contentString, true);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }
        };

        // The work runs on the shared AppFactory executor, so commit returns before the file is
        // written.
        AppFactory.instance().getExecutor().execute(r);
    }

}
