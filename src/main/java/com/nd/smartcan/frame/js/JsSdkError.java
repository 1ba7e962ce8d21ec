package com.nd.smartcan.frame.js;

import android.content.Context;
import android.util.SparseArray;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js sdk 的标准错误：错误码(整数)对应一个错误码字符串和说明，
 * 返回给 js 的错误信息格式为 {"module":..,"code":..,"message":..,"time":..}
 */
public final class JsSdkError {
    private static final String KEY_MODULE = "module";
    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_TIME = "time";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static volatile JsSdkError sInstance;

    private final SparseArray<String[]> mErrors = new SparseArray<>();

    private JsSdkError() {
        // js 调用的错误(负数)
        put(-1, "UNKNOWN_ERROR", "未知错误");
        put(-2, "NOT_SUPPORTED", "不支持的操作");
        put(-3, "INVALID_ARGUMENT", "参数错误");
        put(-4, "INVALID_DATA", "数据无效");
        put(-18, "EVENT_NOT_FOUND", "事件不存在");
        put(-19, "PERMISSION_DENIED", "没有权限");
        put(-25, "DATA_IS_NULL", "返回的数据为空");
        // 容器内部上报的错误
        put(1002, "APF_GO_PAGE_INVALID_URL", "goPage 页面地址无效");
        put(1003, "APF_GET_PAGE_INVALID_URL", "getPage 页面地址无效");
        put(1004, "APF_GO_PAGE_FOR_RESULT_INVALID_URL", "goPageForResult 页面地址无效");
        put(1011, "JSON_ERROR", "json 解析错误");
        put(1016, "APF_UI_BLOCKED", "主线程卡顿");
        put(1017, "ORM_DATABASE_CLOSED", "orm 数据库被关闭");
        // 网络请求的错误
        put(400, "HTTP_BAD_REQUEST", "请求错误");
        put(401, "HTTP_UNAUTHORIZED", "未授权");
        put(403, "HTTP_FORBIDDEN", "禁止访问");
        put(404, "HTTP_NOT_FOUND", "资源不存在");
        put(500, "HTTP_SERVER_ERROR", "服务器内部错误");
        put(502, "HTTP_BAD_GATEWAY", "网关错误");
        put(503, "HTTP_SERVICE_UNAVAILABLE", "服务不可用");
        put(504, "HTTP_GATEWAY_TIMEOUT", "网关超时");
    }

    private void put(int errorCode, String code, String message) {
        mErrors.put(errorCode, new String[]{code, message});
    }

    public static JsSdkError getInstance() {
        if (sInstance == null) {
            synchronized (JsSdkError.class) {
                if (sInstance == null) {
                    sInstance = new JsSdkError();
                }
            }
        }
        return sInstance;
    }

    /**
     * 错误表不依赖 context，保留该方法兼容旧的调用
     */
    public static JsSdkError getInstance(Context context) {
        return getInstance();
    }

    /**
     * @return 错误码对应的错误码字符串，未定义的错误码返回 null
     */
    public String getCode(int errorCode) {
        String[] error = mErrors.get(errorCode);
        return error == null ? null : error[0];
    }

    /**
     * @return 错误码对应的说明，未定义的错误码返回 null
     */
    public String getMessage(int errorCode) {
        String[] error = mErrors.get(errorCode);
        return error == null ? null : error[1];
    }

    /**
     * 按错误码生成标准错误信息，未定义的错误码按 -1 处理
     */
    public static JSONObject getStdErrMsg(int errorCode, String module) {
        JsSdkError jsSdkError = getInstance();
        if (jsSdkError.getCode(errorCode) == null) {
            errorCode = -1;
        }
        return stdErrMsg(jsSdkError.getCode(errorCode), jsSdkError.getMessage(errorCode), module);
    }

    /**
     * 生成标准错误信息
     *
     * @param code    错误码字符串
     * @param message 错误说明
     * @param module  模块名
     * @return json 字符串
     */
    public static String getStdErrMsg(String code, String message, String module) {
        return stdErrMsg(code, message, module).toString();
    }

    private static JSONObject stdErrMsg(String code, String message, String module) {
        JSONObject out = new JSONObject();
        try {
            out.put(KEY_MODULE, module);
            out.put(KEY_CODE, code);
            out.put(KEY_MESSAGE, message);
            out.put(KEY_TIME, new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date()));
        } catch (JSONException e) {
            // key 都不为空，不会发生
        }
        return out;
    }
}
