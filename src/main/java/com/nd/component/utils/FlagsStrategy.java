/*
 * Chooses the Intent flags used when opening the main screen from a context and a page URI.
 * getDefaultFlags always gives FLAG_ACTIVITY_REORDER_TO_FRONT. The other two methods return that
 * same flag for a null context or a null or invalid URI. Otherwise they return -1 unless a rule
 * picks a flag, and -1 stands for no choice, matching how getCustomFlags treats an explicit -1 as
 * not customized.
 */
package com.nd.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

public final class FlagsStrategy {

    private static final String TAG = FlagsStrategy.class.getSimpleName();

    //默认Flags
    public static int getDefaultFlags(Context context, PageUri uri) {
        int intentFlags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        Logger.i(TAG, "进入主界面时 intentFlags 为 Intent.FLAG_ACTIVITY_REORDER_TO_FRONT");
        return intentFlags;
    }

    //是否重启Main
    public static int getResartFlags(Context context, PageUri uri) {
        int intentFlags;
        if (context == null || uri == null || !uri.isValid()) {
            intentFlags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
            return intentFlags;
        } else {
            intentFlags = -1;
            Map<String, String> param = uri.getParam();
            String restartBolean = "true";
            //要求重启或当前上下文不是Activity时,以新任务并清除顶部界面的方式启动
            if ((param != null && restartBolean.equalsIgnoreCase(param.get("restart")))
                    || !(context instanceof Activity)) {
                intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                Logger.i(TAG, "进入主界面时 intentFlags 为 Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP");
            }
            return intentFlags;
        }
    }

    //是否自定义Flags
    public static int getCustomFlags(Context context, PageUri uri) {
        int intentFlags;
        if (context == null || uri == null || !uri.isValid()) {
            intentFlags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
            return intentFlags;
        } else {
            intentFlags = -1;
            Map<String, String> param = uri.getParam();
            if (param != null && param.containsKey("intentFlags")) {

                String intentFlagStr = param.get("intentFlags");
                // Emptiness is tested on the trimmed text, but parsing uses the raw text, so " 5 "
                // passes this check, then fails Integer.valueOf and leaves -1.
                if (TextUtils.isEmpty(intentFlagStr) || TextUtils.isEmpty(intentFlagStr.trim())) {
                    Logger.i(TAG, "进入主界面时 传递的 intentFlags 为空");
                } else {
                    try {
                        // For example, "268435456" is returned as that int, while an explicit "-1"
                        // or unparsable text leaves the result at -1.
                        int flags = Integer.valueOf(intentFlagStr);
                        if (flags != -1) {
                            intentFlags = flags;
                            Logger.i(TAG, "进入主界面时 传递的 intentFlags 为 " + flags);
                        } else {
                            Logger.i(TAG, "进入主界面时 传递的 intentFlags 为" + flags + " ,用户未自定义Flags， Flags取值为系统默认");
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, " intentFlags 类型转换失败 -- Integer.valueOf(flags) ，" + e.getMessage());
                    }
                }

            }
            return intentFlags;
        }
    }
}
