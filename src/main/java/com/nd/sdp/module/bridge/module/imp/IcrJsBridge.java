/*
 * Exposes native methods to JavaScript through @JsMethod, on top of ModuleBaseJsBridge. Every
 * method here is a placeholder: it either logs a debug message or returns a fixed or empty result,
 * and none of them reads its arguments.
 */
package com.nd.sdp.module.bridge.module.imp;

import android.util.Log;

import com.nd.sdp.module.bridge.Constants;
import com.nd.sdp.module.bridge.utils.LogUtils;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class IcrJsBridge extends ModuleBaseJsBridge {

    /**
     * 锁屏接口，未实现，仅输出日志
     *
     * @param mINativeContext
     * @param argument
     */
    @JsMethod
    public void nativeLockScreen(INativeContext mINativeContext, JSONObject argument) {
        // Only writes a debug log and returns nothing to the caller.
        LogUtils.d(Constants.TAG, "\u9501\u5c4f\u65b9\u6cd5\u88ab\u8c03\u7528");
    }

    /**
     * Returns an empty JSON object, so the caller gets no time fields.
     */
    @JsMethod
    public JSONObject getMasterSystemTime(INativeContext mINativeContext,
                                          JSONObject argument) {
        return new JSONObject();
    }

    /**
     * chromium 日志定时任务启动
     *
     * @param mINativeContext
     * @param argument
     */
    @JsMethod
    @Deprecated
    public JSONObject prepareSaveWebLog(INativeContext mINativeContext,
                                        JSONObject argument) {
        JSONObject result = new JSONObject();
        try {
            // The task id is always the literal "1", whatever the arguments are.
            result.put("taskId", "1");
        } catch (JSONException e) {
            LogUtils.e(Constants.TAG, Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * chromium 日志定时任务关闭
     *
     * @param mINativeContext
     * @param argument
     */
    @JsMethod
    @Deprecated
    public void cancelSaveWebLog(INativeContext mINativeContext,
                                 JSONObject argument) {
        // Only logs; no task is cancelled here.
        LogUtils.d(Constants.TAG, "Chromium\u65e5\u5fd7\u5b9a\u65f6\u4efb\u52a1\u88ab\u8c03\u7528");
    }

    /**
     * Returns an empty JSON object with no user fields.
     */
    @JsMethod
    public JSONObject getCurrentUserInfo(INativeContext iNativeContext, JSONObject argument) {
        return new JSONObject();
    }

    /**
     * Overrides the base class version and returns an empty string.
     */
    @Override
    @JsMethod
    public String getSubjectToolInfo(INativeContext iNativeContext, JSONObject argument) {
        return "";
    }
}
