package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.sdp.android.appraise.service.ServerTimeService;

/**
 * 启动组件内的服务
 */
public class IntentUtils {

    private static final String TAG = "IntentUtils";

    private IntentUtils() {
    }

    /**
     * 启动获取服务端时间的服务（取到一次后服务自行结束）
     */
    public static void startServerTimeService(Context context) {
        if (context == null) {
            return;
        }
        try {
            context.startService(new Intent(context, ServerTimeService.class));
        } catch (Exception e) {
            // 后台时系统可能不允许启动服务
            Log.e(TAG, "startServerTimeService", e);
        }
    }
}
