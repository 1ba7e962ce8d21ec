package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.nd.sdp.android.appraise.model.dto.ServerTime;

import org.json.JSONObject;

import java.util.Date;

/**
 * 服务端时间：取到时记下服务端时间和当时的开机时长，之后用开机时长的增量推算当前服务端时间，
 * 不受本机时钟影响。没取到过时用本机时间。
 */
public class ServerTimeUtils {

    private static final String PREF_NAME = "apc_server_time";
    private static final String KEY_SERVER_TIME = "server_time";
    private static final String KEY_ELAPSED_REALTIME = "elapsed_realtime";
    private static final String KEY_BOOT_COUNT = "boot_count";

    private ServerTimeUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void putCurrentServerTime(Context context, ServerTime serverTime) {
        long millis = parseServerTime(serverTime == null ? null : serverTime.serverTime);
        if (millis <= 0) {
            return;
        }
        getPreferences(context).edit()
                .putLong(KEY_SERVER_TIME, millis)
                .putLong(KEY_ELAPSED_REALTIME, serverTime.elapsedRealtime)
                .putInt(KEY_BOOT_COUNT, getBootCount(context))
                .apply();
    }

    /**
     * 当前服务端时间（毫秒）；重启后开机时长归零，记下的值失效，用本机时间
     */
    public static long getCurrentServerTime(Context context) {
        SharedPreferences sp = getPreferences(context);
        long serverTime = sp.getLong(KEY_SERVER_TIME, 0);
        long elapsed = sp.getLong(KEY_ELAPSED_REALTIME, 0);
        long now = SystemClock.elapsedRealtime();
        if (serverTime <= 0 || now < elapsed
                || sp.getInt(KEY_BOOT_COUNT, -1) != getBootCount(context)) {
            return System.currentTimeMillis();
        }
        return serverTime + (now - elapsed);
    }

    /**
     * 接口返回 {"current_time": "..."} 或时间串本身
     */
    static long parseServerTime(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return 0;
        }
        String time = raw.trim();
        if (time.startsWith("{")) {
            try {
                time = new JSONObject(time).optString("current_time");
            } catch (Exception e) {
                return 0;
            }
        }
        if (time.startsWith("\"") && time.endsWith("\"") && time.length() > 1) {
            time = time.substring(1, time.length() - 1);
        }
        Date date = DateUtils.stringToDate(time, DateUtils.TIME_STAMP);
        return date == null ? 0 : date.getTime();
    }

    private static int getBootCount(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, -1);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
