/*
 * Keeps the shared static state for exception reporting: the upload host, an executor, the report
 * currently uploading, and an in-memory list of recently accepted exceptions. canStore is the gate
 * before storage: it needs a provided context, a non-null exception and a host, and it throttles
 * repeats of the same logger and error code by scanning that list. storeException then writes one
 * row into table_report_exception on the executor, with the extras serialized to bytes together
 * with OS and app version keys. uploadWithNetwork and uploadWithImmediate hand the stored or
 * immediate data to a report object, and deleteEarlierData keeps the table bounded when no report
 * can be built.
 */
package com.nd.android.exception;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.nd.android.exception.network.AbsReport;
import com.nd.android.exception.network.ImmediateReport;
import com.nd.android.exception.network.ReportFactory;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

/**
 * 上报异常工具类
 */
public class ExceptionReporterUtils {

    private static final String TAG = "ExceptionReporterUtils";
    /**
     * Held only in memory, so it starts at 0 in each process and changes only through
     * setLastUploadTime.
     */
    static long lastUploadMillis = 0; /** 上次上传时间 */
    private static String uid;
    /**
     * Each entry maps "time" to a boxed Long and "exception" to the BusinessException; adds and
     * scans synchronize on the list itself.
     */
    private static List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

    //上传路径
    private static String uploadHost = null;

    /**
     * Only setRequestLimit changes this, and it accepts positive values only, so the value stays
     * above zero.
     */
    private static int requestLimit = 300;
    private static int initLimit = 30;
    /** 默认可以使用2g/3g等非wifi环境上传 */
    private static boolean sEnableNoWifi = true;
    /** 当前正在执行的上传实例，不为空时不再发起新的上传 */
    private static AbsReport report = null;
    /** The executor */
    private static Executor sExecutor;

    /**
     * 获取uid
     * @return
     */
    public static String getUid() {
        // Never returns null, so callers can concatenate or compare the result without a check.
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    /**
     * 设置uid
     * @param uid
     */
    protected static void setUid(String uid) {
        // Empty input is ignored, so once a uid is set it cannot be cleared back to empty.
        if (!TextUtils.isEmpty(uid)) {
            ExceptionReporterUtils.uid = uid;
        }
    }


    /**
     * 是否可以在非wifi环境中上传异常
     * @return 是否可以在非wifi环境中上传异常
     */
    public static boolean issEnableNoWifi() {
        return sEnableNoWifi;
    }

    /**
     * 返回是否可以添加到list里面进备上传
     * @return true表示可以添加，false表示不可以
     */
    public static boolean canStore (BusinessException exception) {
        // 判断能不能存储异常日志
        if (!ContextProvider.hasContext()) {
            Logger.e(TAG, "exception upload doesn't initial");
            return false;
        }

        // 判断能不能存储异常日志
        if (exception == null) {
            return false;
        }

        if (TextUtils.isEmpty(uploadHost)) {
            Logger.w(TAG, "还没有设置异常上报地址或者当前环境不支持异常上报，不允许存储异常信息。为了提升初始化效率，组件初始化期间（还没设置host），不允许上报异常日志。");
            return false;
        }

        // With fewer than five buffered entries the exception is recorded at once without any
        // repeat counting or expiry scan.
        if (list.size() < 5) {
            add2List(exception);
            return true;
        }

        // One timestamp is used both for the age test and for the new entry, so the window check
        // and the stored time agree.
        long current = System.currentTimeMillis();
        int repeat = 0;
        synchronized (list) {
            Map<String, Object> map;
            for (Iterator<Map<String, Object>> iterator = list.iterator(); iterator.hasNext();) {
                map = iterator.next();
                // Entries younger than 60000 ms count toward the repeat total when both logger and
                // error code match; older ones are dropped below.
                if (current - (Long) map.get("time") < 60 * 1000) {
                    String preLogger = ((BusinessException) map.get("exception")).getLogger();
                    String preErrorCode = ((BusinessException) map.get("exception")).getErrorCode();
                    if (TextUtils.equals(preLogger, exception.getLogger()) &&
                            TextUtils.equals(preErrorCode, exception.getErrorCode())) {
                        repeat++;
                    }
                } else {
                    // The iterator's remove is the only safe way to drop entries while walking the
                    // list; this scan is the only place old entries are pruned.
                    iterator.remove();
                }
            }
        }

        // Example: six matching entries within the last minute give repeat 6 and the exception is
        // rejected; five give repeat 5, so it is accepted and a sixth is added.
        if (repeat > 5) {
            Logger.w(TAG, "同一个logger同一个error_code，一分钟内不得超过5个，否则就丢弃");
            return false;
        }
        add2List(exception, current);
        return true;
    }


    /**
     * Writes the three version keys into the caller's map, or into a new one when it is null, so
     * map2Byte always receives a non-empty map and returns null only on a serialization failure.
     */
    private static byte[] extras2Byte (Context context, Map<String, Object> extras) {

        if (extras == null) {
            extras = new HashMap<String, Object>();
        }

        extras.put("apm_target_os_ver", Build.VERSION.RELEASE);
        extras.put("apm_target_ver_code",AppUtils.getAppVersionCode(context));
        extras.put("apm_target_ver_name", AppUtils.getAppVersionName(context));

        return map2Byte(extras);
    }

    /**
     * 将异常信息存入本地数据库
     * @param context  上下文
     * @param exception  异常日志
     */
    public static void storeException (Context context, BusinessException exception) {
        if (context == null) {
            Logger.e(TAG, "context 为空，无法存储异常信息");
            return;
        }

        if (exception == null) {
            Logger.e(TAG, "exception 为空，无法存储异常信息");
            return;
        }

        // The executor is created lazily on first store when setExecutor was never called or was
        // given null.
        if (null == sExecutor) {
            Logger.i(TAG, "未检测到外部传入的线程池，由异常服务自己创建线程池");
            sExecutor = RxSchedulers.getSingleExecutorService();
        }

        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The row is written off the calling thread; the timestamp is taken when the
                    // task runs, not when storeException was called.
                    SQLiteDatabase database = DatabaseHelper.instance(context).getWritableDatabase();
                    // The eight values must stay in the table's column order after the first
                    // column, which is passed as null.
                    PlutoSqliteInstrumentation.execSQL(
                            database,
                            "insert into table_report_exception values(null, ?, ?, ?, ?, ?, ?, ?, ?)",
                            new Object[]{exception.getTraceId(),
                                    exception.getErrorCode(),
                                    exception.getErrorStack(),
                                    extras2Byte(context, exception.getExtras()),
                                    exception.getLevel(),
                                    exception.getLogger(),
                                    exception.getMessage(),
                                    System.currentTimeMillis()});
                } catch (Throwable e) {
                    // Any failure is only logged, so a lost row is never reported to the caller.
                    if (e instanceof SQLiteFullException) {
                        Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " + e.getMessage());
                    } else {
                        Logger.w(TAG, "设其他错误: " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 将异常添加到缓存容器中
     *
     * @param exception 异常
     * @param current 操作时间
     */
    public static void add2List(BusinessException exception, long current) {
        // The time is boxed to Long here, which is the type canStore casts back when comparing
        // ages.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("time", current);
        map.put("exception", exception);
        synchronized (list) {
            list.add(map);
        }
    }

    /**
     * 将异常添加到缓存容器中
     *
     * @param exception 异常
     */
    public static void add2List(BusinessException exception) {
        long current = System.currentTimeMillis();
        add2List(exception, current);
    }

    /**
     * Map to byte[] 转换方法
     * @param map 将要存入数据库的map
     * @return byte[]
     */
    public static byte[] map2Byte(Map<String, Object> map) {
        // Null or empty input yields null rather than a serialized empty map.
        if (map == null || map.isEmpty()) {
            return null;
        }
        ByteArrayOutputStream bais = null;
        ObjectOutputStream oos = null;
        try {
            bais = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bais);
            oos.writeObject(map);
            oos.flush();
            byte[] bytes = bais.toByteArray();
            oos.close();
            bais.close();
            return bytes;
        } catch (IOException e) {
            Logger.w(TAG, "IOException, e = " + e.getMessage());
        }
        return null;
    }

    static void setEnableNoWifi(boolean enable) {
        sEnableNoWifi = enable;
    }

    /**
     * 上传本地存储的所有异常信息
     */
    static void uploadWithNetwork(Context context) {
        // A non-null report marks an upload in progress; a second call during it does nothing.
        if (report == null) {
            report = ReportFactory.newInstance(context, getUploadHost(), null);
            if (report != null) {
                report.doUpload();
            } else {
                // When the factory returns no report, the table is trimmed to its newest 10000
                // rows instead of uploading.
                deleteEarlierData(context, 10000l);
            }
            // Cleared right after doUpload returns, so the guard only covers the span of that
            // call.
            report = null;
        }
    }


    /**
     *
     * @param context 上下文
     * @param level  级别
     * @param logger logger
     * @param errorCode  错误代码
     * @param errorStack  错误图栈
     * @param extras  扩展模块
     */
    static void uploadWithImmediate(Context context, String level, String logger, String errorCode,
                                    String message, String traceId, String errorStack, Map<String,Object> extras) {
        // Skipped silently when another report is running, so this immediate exception is not sent
        // in that case.
        if (report == null) {
            report = new ImmediateReport(context, getUploadHost(), null, level, logger, errorCode,
                                            message, traceId, errorStack, extras);
            report.doUpload();
            report = null;
        }
    }

    /**
     * 获取上次上传数据库的时间
     *
     * @param context
     * @return
     */
    public static long getLastUploadTime(Context context) {
        if (context == null) {
            Logger.e(TAG, "context 为空，无法获取上次上报时间");
            return 0;
        }
        // The context is only checked for null; the value itself comes from the static field.
        return lastUploadMillis;
    }

    /**
     * 更新上次上传数据库的时间
     *
     * @param context
     */
    public static boolean setLastUploadTime(Context context) {
        if (context == null) {
            Logger.e(TAG, "context 为空，无法设置上次上报时间");
            return false;
        }
        // Records the wall-clock time of this call, not the time of any upload result.
        lastUploadMillis = System.currentTimeMillis();
        return true;
    }

    /**
     * 判断当前网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            Logger.e(TAG, "context 为空，无法判断网络是否可用，返回失败");
            return false;
        }
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * 判断当前网络是否为wifi
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            Logger.e(TAG, "context 为空，无法判断wifi是否可用，返回失败");
            return false;
        }
        boolean wifiConnected = false;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // True only when the active network is of type wifi and is connected; a connected
            // mobile network gives false.
            if (mNetworkInfo != null && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                wifiConnected = mNetworkInfo.isConnected();
            }
        }
       return wifiConnected;
    }

    /**
     * An empty host is rejected and the previous host kept; until a host is set, canStore rejects
     * every exception.
     */
    static boolean setUploadHost (String host) {
        Logger.i(TAG, "设置异常信息上传地址，host = " + host);
        if (TextUtils.isEmpty(host)) {
            Logger.w(TAG, "设置失败，host为空");
            return false;
        }

        uploadHost = host;
        return true;
    }

    /**
     * 对输入的字符串进行压缩，并在私有目录下生成文件
     * @param context
     * @param str   需要压缩的源数据
     * @return 成功返回写成功的文件，失败返回null
     */
    public static File gzip (Context context, String str) {
        if (context == null) {
            Logger.e(TAG, "context 为空，无法压缩");
            return null;
        }

        if (TextUtils.isEmpty(str)) {
            Logger.e(TAG, "str 为空，无法压缩");
            return null;
        }

        BufferedReader in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(str.getBytes())));

            // The same file name is used on every call, and FileOutputStream truncates it, so each
            // call overwrites the previous archive.
            File file = new File(ContextProvider.adapter(context).getFilesDir().getAbsolutePath(), "upload_exception.gz");
            if (!file.exists()) {
                file.createNewFile();
            }
            // GZIPOutputStream writes its trailer only on close, so the file is complete only
            // after the finally block runs.
            out = new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file)));

            int c;
            out.write("".getBytes());
            Logger.i(TAG, "开始写压缩文件...");
            // Reads one char at a time, keeping a surrogate pair together, and re-encodes it with
            // the platform default charset, the same charset getBytes used above.
            while ((c = in.read()) != -1) {
                if (Character.isHighSurrogate((char) c)) {
                    int low = in.read();
                    if (low != -1) {
                        out.write(new String(new char[]{(char) c, (char) low}).getBytes());
                        continue;
                    }
                }
                out.write(String.valueOf((char) c).getBytes());
            }
            // The finally block closes both streams before the caller receives the file, so the
            // returned archive is finished.
            return file;
        } catch (UnsupportedEncodingException e) {
            Logger.w(TAG, "UnsupportedEncodingException, e = " + e.getMessage());
        } catch (FileNotFoundException e) {
            Logger.w(TAG, "FileNotFoundException, e = " + e.getMessage());
        } catch (IOException e) {
            Logger.w(TAG, "IOException, e = " + e.getMessage());
        } finally {
            closeBufferedReader(in);
            // A lone high surrogate at the end of input falls through and is written as a single
            // char by the loop.
            closeBufferedReader(out);
        }
        return null;
    }

    /**
     * 关闭文件操作流对象
     * @param reader
     */
    static void closeBufferedReader(BufferedReader reader) {
        // Close failures are logged and swallowed, so cleanup never throws into the caller.
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.w(TAG, "closeBufferedReader, e = " + e.getMessage());
        }
    }

    /**
     * 关闭文件操作流对象
     * @param reader
     */
    static void closeBufferedReader(BufferedOutputStream reader) {
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.w(TAG, "closeBufferedReader, e = " + e.getMessage());
        }
    }

    /**
     * Keeps only the newest limit rows, ordered by _id, and rejects a null context or a limit of
     * zero or less.
     */
    public static void deleteEarlierData (Context context, long limit) {
        if (context == null) {
            Logger.e(TAG, "context 为空，无法删除早期数据");
            return;
        }
        if (limit <= 0) {
            Logger.e(TAG, "limit 不合法，无法删除早期数据");
            return;
        }
        long total = 0;
        try {
            // If counting fails, total stays 0, so needDelete is negative and nothing is deleted.
            total = DatabaseHelper.instance(context).getCount();
        } catch (Exception e) {
            Logger.w(TAG, "deleteEarlierData 获取数据总条数异常");
            Logger.w(TAG, "deleteEarlierData e:" + e.getMessage());
        }

        // Example: total 10250 and limit 10000 give needDelete 250, so the 250 rows with the
        // lowest _id are removed.
        long needDelete = total - limit;
        if (needDelete > 0) {
            SQLiteDatabase myDatabase = DatabaseHelper.instance(context).getWritableDatabase();
            try {
                PlutoSqliteInstrumentation.execSQL(
                        myDatabase,
                        "delete from table_report_exception where _id in (select _id from table_report_exception order by _id asc limit 0," + needDelete + ")");
                // VACUUM rebuilds the database file so the space freed by the delete is returned
                // to storage.
                PlutoSqliteInstrumentation.execSQL(
                        myDatabase,
                        "VACUUM");
            } catch (Throwable e) {
                if (e instanceof SQLiteFullException) {
                    Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteFullException : " + e.getMessage());
                } else if (e instanceof SQLiteDiskIOException) {
                    Logger.w(TAG, "设备剩余存储空间不足，无法存储异常信息，建议清理。catch SQLiteDiskIOException : " + e.getMessage());
                } else {
                    Logger.w(TAG, "其他错误 " + e.getMessage());
                }
            }
        }
    }

    /**
     * Null until setUploadHost succeeds.
     */
    public static String getUploadHost() {
        return uploadHost;
    }

    /**
     * 设置上传模块的线程池
     * @param executor  执行器
     */
    public static void setExecutor(Executor executor) {
        // Null is allowed here; storeException then builds its own executor on the next call.
        sExecutor = executor;
    }

    /**
     * 设置请求时限
     * @param limit
     */
    public static boolean setRequestLimit(int limit) {
        Logger.i(TAG, "设置异常信息请求时限，limit = " + limit);
        // Zero or negative values are refused and the previous limit is kept.
        if (limit <= 0) {
            Logger.w(TAG, "limit的值不是正数");
            return false;
        }
        requestLimit = limit;
        return true;
    }

    /**
     * 获取请求时限
     * @return  请求时限
     */
    public static int getRequestLimit() {
        return requestLimit;
    }

    /**
     * Always returns false and leaves the host unchanged; setUploadHost is the method that sets
     * the host.
     */
    @Deprecated
    public static boolean setHost (String uploadUrl) {
        return false;
    }

    /**
     * Returns true whenever the context is non-null, whether or not an upload actually ran.
     */
    public static boolean upload(Context context){
        if(context == null){
            return false;
        }
        uploadWithNetwork(context);
        return true;
    }


    /**
     * Always returns 0.
     */
    public static int getUpdateCount(){ return 0; };
}
