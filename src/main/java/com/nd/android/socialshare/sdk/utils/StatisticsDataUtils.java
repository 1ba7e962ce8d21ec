package com.nd.android.socialshare.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 分享、授权操作的统计数据：按"平台_类型"计数，随初始化请求上报后清除
 */
public class StatisticsDataUtils {

    private static final String PREFS = "umeng_socialize_statistics";
    /** 授权成功 */
    public static final int OAUTH_SUCCESS = 21;
    /** 授权失败或取消 */
    public static final int OAUTH_FAIL = 22;

    public static void addStatisticsData(Context context, SHARE_MEDIA platform, int type) {
        if (context == null) {
            return;
        }
        String key = platform + "_" + type;
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        p.edit().putInt(key, p.getInt(key, 0) + 1).apply();
    }

    /**
     * @return "平台_类型" -> 次数
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Integer> getStatisticsData(Context context) {
        return (Map<String, Integer>) context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll();
    }

    /**
     * @param all true 清除全部；false 保留授权的计数
     */
    public static void cleanStatisticsData(Context context, boolean all) {
        if (context == null) {
            return;
        }
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        for (String key : p.getAll().keySet()) {
            if (all || !(key.endsWith("_" + OAUTH_SUCCESS) || key.endsWith("_" + OAUTH_FAIL))) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
