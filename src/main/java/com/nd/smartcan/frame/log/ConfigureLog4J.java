package com.nd.smartcan.frame.log;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.ILoggerStrategy;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志配置(log4j 风格)：根级别、是否写入 logcat、是否写入文件。
 * 调用 {@link #configure()} 后生效：低于根级别的日志被丢弃，
 * 写入 logcat 时交给原来的日志策略输出，写入文件时追加到 files/log/smartcan.log
 */
public final class ConfigureLog4J {
    private static final String LOG_DIR = "log";
    private static final String LOG_FILE = "smartcan.log";

    private static final ConfigureLog4J INSTANCE = new ConfigureLog4J();

    private String mRootLevel = "DEBUG";
    private boolean mUseFileAppender;
    private boolean mUseLogCatAppender = true;

    private ConfigureLog4J() {
    }

    public static ConfigureLog4J getInstance() {
        return INSTANCE;
    }

    /**
     * @param rootLevel ALL、TRACE、DEBUG、INFO、WARN、ERROR、FATAL 或 OFF
     */
    public void setRootLevel(String rootLevel) {
        mRootLevel = rootLevel;
    }

    public void setUseFileAppender(boolean useFileAppender) {
        mUseFileAppender = useFileAppender;
    }

    public void setUseLogCatAppender(boolean useLogCatAppender) {
        mUseLogCatAppender = useLogCatAppender;
    }

    /**
     * 按当前设置重新配置日志输出
     */
    public void configure() {
        ILoggerStrategy current = Logger.getStrategy();
        if (current instanceof ConfiguredStrategy) {
            current = ((ConfiguredStrategy) current).mOriginal;
        }
        File file = null;
        Context context = AppContextUtils.getContext();
        if (mUseFileAppender && context != null) {
            file = new File(new File(context.getFilesDir(), LOG_DIR), LOG_FILE);
        }
        Logger.setStrategy(new ConfiguredStrategy(current, mUseLogCatAppender, toPriority(mRootLevel), file));
    }

    /**
     * 把日志文件打包到目录 destDir 下(文件名 maf_log_时间.zip)，没有日志文件时不生成
     */
    public void moveBackupLogs(String destDir) throws IOException {
        Context context = AppContextUtils.getContext();
        if (context == null) {
            return;
        }
        File logFile = new File(new File(context.getFilesDir(), LOG_DIR), LOG_FILE);
        if (!logFile.exists()) {
            return;
        }
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("不能创建目录 " + destDir);
        }
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        File zip = new File(dir, "maf_log_" + time + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
             InputStream in = new FileInputStream(logFile)) {
            out.putNextEntry(new ZipEntry(LOG_FILE));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.closeEntry();
        }
    }

    /**
     * log4j 级别对应的 android 日志级别，OFF 为高于所有级别的值
     */
    static int toPriority(String level) {
        if (level == null) {
            return Log.DEBUG;
        }
        switch (level.trim().toUpperCase(Locale.US)) {
            case "ALL":
            case "TRACE":
                return Log.VERBOSE;
            case "INFO":
                return Log.INFO;
            case "WARN":
                return Log.WARN;
            case "ERROR":
                return Log.ERROR;
            case "FATAL":
                return Log.ASSERT;
            case "OFF":
                return Log.ASSERT + 1;
            default:
                return Log.DEBUG;
        }
    }

    /**
     * 按级别过滤后输出到原来的策略和(或)文件
     */
    private static final class ConfiguredStrategy implements ILoggerStrategy {
        private final ILoggerStrategy mTarget;
        private final ILoggerStrategy mOriginal;
        private final int mPriority;
        private final File mFile;

        ConfiguredStrategy(ILoggerStrategy target, boolean useTarget, int priority, File file) {
            mTarget = useTarget ? target : null;
            mOriginal = target;
            mPriority = priority;
            mFile = file;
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
            if (level < mPriority) {
                return;
            }
            if (mTarget != null) {
                mTarget.write(level, tag, msg);
            }
            if (mFile != null) {
                append(level, tag, msg);
            }
        }

        private synchronized void append(int level, String tag, String msg) {
            File dir = mFile.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            try (FileWriter writer = new FileWriter(mFile, true)) {
                writer.write(time + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, level - Log.VERBOSE)))
                        + "/" + tag + ": " + msg + "\n");
            } catch (IOException e) {
                Log.w("ConfigureLog4J", "写日志文件失败 " + e.getMessage());
            }
        }
    }
}
