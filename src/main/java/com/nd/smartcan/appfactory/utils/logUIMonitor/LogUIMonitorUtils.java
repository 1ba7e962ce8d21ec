/*
 * Helpers for the UI monitor log feature: listing stored log files, sending one of them to the
 * current user through an app event, capturing the main thread's stack, and reporting slow
 * operations as exceptions. The user id used for sending comes from login data stored by
 * setUcLoginData, so sendFile2IM fails until that data has been set. Log paths are resolved under
 * the same smartcan base directory that the log writers use.
 */
package com.nd.smartcan.appfactory.utils.logUIMonitor;

import android.os.Looper;
import android.text.TextUtils;

import com.nd.android.exception.ExcLevel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUIMonitorUtils {

    private static final String TAG = LogUIMonitorUtils.class.getSimpleName();
    private static final String IM_SEND_MESSAGE = "event_ims_message_post";

    /**
     * 发送文件给自己
     */
    public static boolean sendFile2IM(File file) {
        if (file == null || !file.isFile()) {
            Logger.e(TAG, "sendFile2IM()    file  is null or not file");
            return false;
        }

        // A uid of 0 means no login data has been set.
        long uid = getUserId();
        if (uid == 0) {
            Logger.e(TAG, "sendFile2IM  获取用户 uid 失败");
            return false;
        }

        // Builds a one-element array [{content:{file:{local_path}, name, size},
        // content_type:FILE}]; size is the file length in bytes at this moment.
        JSONArray message = new JSONArray();
        JSONObject content = new JSONObject();
        try {
            JSONObject subContent = new JSONObject();
            subContent.put(KEY_IM_SEND_LOCOL_PATH, file.getPath());
            JSONObject content2 = new JSONObject();
            content2.put(KEY_IM_SEND_FILE, subContent);
            content2.put(KEY_IM_SEND_NAME, file.getName());
            content2.put(KEY_IM_SEND_SIZE, file.length());
            // 一级结构
            content.put(KEY_IM_SEND_CONTENT, content2);
            content.put(KEY_IM_SEND_CONTENT_TYPE, VALUE_IM_SEND_FILE);
            message.put(content);
        } catch (JSONException e) {
            Logger.e(TAG, "sendFile2IM  json解析失败" + e.getMessage());
            return false;
        }

        // URI is the user's own uid, so the file is addressed to the sender; the message body is
        // passed as a JSON string, not as an object.
        MapScriptable dataMaps = new MapScriptable();
        dataMaps.put(KEY_IM_SEND_MSG_URI, String.valueOf(uid));
        dataMaps.put(KEY_IM_SEND_MSG_TYPE, 1);
        dataMaps.put(KEY_IM_SEND_MSG_CONTENT, message.toString());

        AppFactory.instance().triggerEvent(AppFactory.instance().getApplicationContext(),
                IM_SEND_MESSAGE, dataMaps);
        // True only means the event was triggered; delivery is not confirmed here.
        return true;
    }

    /**
     * 上传异常
     * @param timeCost  耗时
     * @param stack stactTrace
     * @param print     日志
     */
    public static boolean uploaderException(long timeCost, String stack, String print) {
        // All three inputs are required; a zero or negative cost, or an empty stack or log text,
        // rejects the report without uploading anything.
        if (timeCost <= 0 || TextUtils.isEmpty(stack) || TextUtils.isEmpty(print)) {
            return false;
        }
        Map<String, Object> extraData = new HashMap<>();
        extraData.put(KEY_EXCEPTION_UPLOADER_TIMECOST, timeCost);
        extraData.put(KEY_EXCEPTION_UPLOADER_STACTTRACE, stack);
        extraData.put(KEY_EXCEPTION_UPLOADER_PRINT, print);

        // Reported at WARN level with the three values as extra data; the result is whatever
        // ExceptionUtils.uploadException returns.
        return ExceptionUtils.uploadException("maincomponentgradle", 1016,
                null, ExcLevel.WARN, null, extraData);
    }

    public static String getMainStackTrace() {
        StringBuilder sb = new StringBuilder();
        //主线程的StackTrace
        StackTraceElement[] mainTrace = Looper.getMainLooper().getThread().getStackTrace();
        //遍历打印StackTrace
        for (StackTraceElement o : mainTrace) {
            // Each frame goes on its own line, starting from the innermost call, in the order
            // Thread.getStackTrace returns them.
            sb.append(o.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * 获取日志目录下的文件路径列表（按名称倒序）
     */
    public static List<String> getLogFile(String logPath) {

        // logPath is relative to the smartcan base directory, for example logs/UIMonitor.
        if (TextUtils.isEmpty(logPath)) {
            return null;
        }

        Logger.d("BootStorageUtil","LogUIMonitorUtils getLogFile");
        File file = null;
        File setExtFile= Tools.getExternalFileOrBoot(AppFactory.instance().getApplicationContext(), SMARTCAN_DIR_NAME);
        if (setExtFile == null) {
            Logger.d(TAG,"getLogFile 路径获取失败");
            return null;
        }
        file = new File(setExtFile + File.separator + logPath);
        if (!file.exists() || !file.isDirectory()) {
            Logger.e(TAG, "读取日志目录出错");
            return null;
        }

        List<String> list = new ArrayList<>();

        File[] files = file.listFiles();
        // Full paths are collected, so sorting compares whole strings; since all of them share the
        // same directory prefix, the order follows the file names.
        for (File ele : files) {
            list.add(ele.getPath());
        }
        // An ascending sort followed by a reverse gives descending order: names b, c, a come back
        // as c, b, a, which puts the newest timestamp-named file first.
        Collections.sort(list);
        Collections.reverse(list);
        return list;
    }

    private static final String KEY_IM_SEND_MSG_URI = "URI";
    private static final String KEY_IM_SEND_MSG_TYPE = "type";
    private static final String KEY_IM_SEND_MSG_CONTENT = "message";
    private static final String KEY_IM_SEND_CONTENT = "content";
    private static final String KEY_IM_SEND_CONTENT_TYPE = "content_type";
    private static final String KEY_IM_SEND_FILE = "file";
    private static final String KEY_IM_SEND_NAME = "name";
    private static final String KEY_IM_SEND_SIZE = "size";
    private static final String KEY_IM_SEND_LOCOL_PATH = "local_path";
    private static final String VALUE_IM_SEND_FILE = "FILE";

    private static final String KEY_EXCEPTION_UPLOADER_TIMECOST = "time_cost";
    private static final String KEY_EXCEPTION_UPLOADER_STACTTRACE = "stack_trace";
    private static final String KEY_EXCEPTION_UPLOADER_PRINT = "print";

    private static final String SMARTCAN_DIR_NAME = "smartcan";
    /**
     * Login data set by setUcLoginData; getUserId reads its uid entry as a Long.
     */
    private static MapScriptable sData;

    public static void setUcLoginData(MapScriptable data) {
        sData = data;
    }

    private static long getUserId() {
        // Falls back to 0 when no data has been set, which sendFile2IM treats as a failure.
        return sData != null ? ((Long) sData.get("uid")).longValue() : 0;
    }
}
