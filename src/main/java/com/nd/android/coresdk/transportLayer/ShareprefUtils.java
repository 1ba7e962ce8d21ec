/*
 * Process-wide wrapper around the "transport_config" SharedPreferences. It records whether the app
 * last shut down normally.
 */
package com.nd.android.coresdk.transportLayer;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

/**
 * SharedPreferences辅助类
 */
public final class ShareprefUtils {

    /**
     * Lazily created by getInstance; the public constructor can still make separate instances over
     * the same file.
     */
    private static ShareprefUtils Instance;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    //上次最关闭程序是不是正常关闭
    public static final String IS_NORMAL_SHUTDOWN = "IS_NORMAL_SHUTDOWN";
    //用户id
    public static final String USER_ID = "USER_ID";

    public ShareprefUtils(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        sp = context.getSharedPreferences("transport_config", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Only the first context is used; contexts passed on later calls are ignored once the instance
     * exists.
     */
    public static synchronized ShareprefUtils getInstance(Context context) {
        if (Instance == null) {
            Instance = new ShareprefUtils(context);
        }

        return Instance;
    }

    //上次最关闭程序是正常关闭的么
    public boolean isNormalShutdown() {
        // A value never saved reads as false, the same as an abnormal shutdown.
        return sp.getBoolean(IS_NORMAL_SHUTDOWN, false);
    }
    //保存是否正常关闭
    public void saveNormalShutdown(boolean saveNormalShutdown) {
        TransportLogUtils.I("saveNormalShutdown:" + saveNormalShutdown);
        editor.putBoolean(IS_NORMAL_SHUTDOWN, saveNormalShutdown);
        // commit writes synchronously, so the flag is on disk before this method returns.
        editor.commit();
    }
}
