package com.nd.android.exception;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 异常上报入口
 * <p/>
 * <pre>
 * 使用步骤：
 *
 * 在Application的onCreate时调用：
 * <> ExceptionReporter#init(Context, boolean)
 * 停用自动上传：
 * <> ExceptionReporter#destroy()
 * 开启或停用异常上报功能：
 * <> ExceptionReporter#setEnabled(boolean)
 * 使用设备加密保护的存储区：
 * <> ExceptionReporter#setDirectBootMode(boolean)
 * 在触发异常的地方调用：
 * <>  {@link ExceptionReporter#reportException(BusinessException)} 或者
 * <>  {@link ExceptionReporter#reportException(String, int, String, Throwable, ExcLevel, String)}
 * </pre>
 */

public class ExceptionReporter {

    private static final String TAG = "ExceptionReporter";

    // 上传异常的开关
    private static boolean sEnabled = false;

    /**
     * Non-null once registered. destroy() does not clear it, so a later init does not register the
     * callbacks again.
     */
    private static ExceptionUploaderLifecycleDetector exceptionUploaderLifecycleDetector;

    /**
     * 在Application#onCreate时调用。
     * <p>
     * 已经自动调用了{@link ExceptionReporter#setUploadHost(UploadEnv)} 与 {@link  ExceptionReporter#setEnabled(boolean)}。
     *
     * @param context Application 的上下文。
     * @param enable  是否注册生命周期回调以自动上传。
     */
    public static void init(Context context, boolean enable) {
        // With a null context nothing is set, not even the enabled flag, so every later report is
        // dropped.
        if (context == null) return;
        try {
            // Stored first because getApplication below may fall back to this context.
            ContextProvider.setContext(context);
            // Always resets the host to PRODUCT, so a setUploadHost call for another environment
            // must come after init.
            setUploadHost(UploadEnv.PRODUCT);
            setEnabled(true);
            registerAutoUpload(ContextProvider.getApplication(), enable);
        } catch (Exception exception) {
            // Errors are only logged at verbose level, so init never throws.
            Logger.v(TAG, exception.getMessage() != null ? exception.getMessage() : "");
        }
    }

    /**
     * 设置是否使用设备加密保护的存储区（Android 7.0 及以上有效）。
     *
     * @param directBoot 是否使用设备加密保护的存储区
     */
    public static void setDirectBootMode(boolean directBoot) {
        ContextProvider.setDirectBoot(directBoot);
    }

    /**
     * 设置非wifi上传开关
     *
     * @param enableWifi 是否允许在非wifi下上传
     */
    public static void enableWifi(boolean enableWifi) {
        ExceptionReporterUtils.setEnableNoWifi(enableWifi);
    }

    /**
     * 已不再生效，始终返回 false。
     *
     * @deprecated 开发者应使用 {@link ExceptionReporter#setUploadHost(UploadEnv evn)}
     */
    @Deprecated
    public static boolean setHost(String str) {
        return false;
    }

    /**
     * 设置上传的服务 PRODUCT 为正式;UAT，ALPHA 为测试环境。
     *
     * @see {@link ExceptionReporter#init(Context, boolean)} 已经为开发者自动调用并设置为正式环境。
     */
    public static void setUploadHost(UploadEnv env) {
        // env must not be null.
        ExceptionReporterUtils.setUploadHost(env.getHost());
    }

    /**
     * 设置用户的uid
     *
     * @param uid 用户id
     */
    public static void setUID(String uid) {
        ExceptionReporterUtils.setUid(uid);
    }

    /**
     * 注销自动上传的生命周期回调
     */
    public static void destroy() {
        try {
            unregisterAutoUpload(ContextProvider.getApplication());
        } catch (Exception exception) {
            Logger.v(TAG, exception.getMessage() != null ? exception.getMessage() : "");
        }
    }

    private static void registerAutoUpload(Application application, boolean enable) {
        // At most one detector is registered. With enable false, registration is skipped but
        // reporting stays enabled.
        if (enable && application != null && exceptionUploaderLifecycleDetector == null) {
            exceptionUploaderLifecycleDetector = new ExceptionUploaderLifecycleDetector();
            application.registerActivityLifecycleCallbacks(exceptionUploaderLifecycleDetector);
        }
    }

    private static void unregisterAutoUpload(Application application) {
        if (application != null && exceptionUploaderLifecycleDetector != null) {
            application.unregisterActivityLifecycleCallbacks(exceptionUploaderLifecycleDetector);
        }
    }

    /**
     * 上报异常
     */
    public static boolean reportException(BusinessException exception) {
        // Checks run in this order: switch, null, canStore. Only a stored exception returns true.
        if (!sEnabled) {
            Logger.w(TAG, "异常上报设置为不可用");
            return false;
        }
        if (exception == null) {
            Logger.w(TAG, "参数 exception 不能为空");
            return false;
        }
        if (ExceptionReporterUtils.canStore(exception)) {
            ExceptionReporterUtils.storeException(ContextProvider.getContext(), exception);
            return true;
        }
        return false;
    }

    /**
     * code 转 string 后上报。
     */
    public static void reportException(
        String processName,
        int code,
        String message,
        Throwable throwable,
        ExcLevel excLevel,
        String stringTraceId) {
        // For example, code 404 is sent as "404".
        reportException(processName, String.valueOf(code), message, throwable, excLevel, stringTraceId);
    }

    /**
     * 上报异常信息
     *
     * @param processName  上报的进程名称
     * @param errorCode    错误码
     * @param message      错误信息
     * @param throwable    栈追踪信息
     * @param excLevel     错误等级
     * @param stringTraceId 调用链id
     */
    public static void reportException(
        String processName,
        String errorCode,
        String message,
        Throwable throwable,
        ExcLevel excLevel,
        String stringTraceId) {
        // An empty extras map is passed rather than null.
        reportException(processName, errorCode, message, throwable, excLevel, stringTraceId, new HashMap<String, Object>());
    }

    /**
     * 上报异常信息
     *
     * @param processName  上报的进程名称
     * @param errorCode    错误码
     * @param message      错误信息
     * @param throwable    栈追踪信息
     * @param excLevel     错误等级
     * @param stringTraceId 调用链id
     * @param map 扩展字段
     */
    public static void reportException(
        String processName,
        String errorCode,
        String message,
        Throwable throwable,
        ExcLevel excLevel,
        String stringTraceId,
        Map<String, Object> map) {
        // An empty process name, an empty message or a null throwable drops the report silently.
        // errorCode, level and map are not checked here.
        if (TextUtils.isEmpty(processName)
            || TextUtils.isEmpty(message)
            || throwable == null) return;
        // String.valueOf turns a null errorCode into the text "null".
        BusinessException exception = new BusinessException(processName, String.valueOf(errorCode), message);
        exception.setLevel(excLevel);
        exception.setErrorStack(throwable);
        exception.setExtras(map);
        // An empty trace id leaves the exception's own trace id unchanged.
        if (!TextUtils.isEmpty(stringTraceId)) {
            exception.setTraceId(stringTraceId);
        }
        reportException(exception);
    }

    /**
     * 是否开启异常上报功能
     *
     * @see {@link ExceptionReporter#init(Context, boolean)}
     */
    public static void setEnabled(boolean enable) {
        sEnabled = enable;
    }

    /**
     * 仅允许指定的调用方设置上传地址
     *
     * @see {@link ExceptionReporter#setUploadHost(UploadEnv)}
     */
    public static synchronized boolean setHost(Object object, String host) {
        // The check uses the runtime class name of the passed object, not the actual caller.
        if (object != null && isAllowtoSet(object.getClass().getName())) {
            ExceptionReporterUtils.setUploadHost(host);
            return true;
        }
        return false;
    }

    /**
     * 仅允许指定的调用方设置非wifi上传开关
     *
     * @see {@link ExceptionReporter#enableWifi(boolean)}
     */
    public static synchronized boolean setEnableNoWifi(Object object, boolean enable) {
        if (object != null && isAllowtoSet(object.getClass().getName())) {
            ExceptionReporterUtils.setEnableNoWifi(enable);
            return true;
        }
        return false;
    }

    /**
     * This is a prefix match, so a class such as "com.quaviro.maf.sdp.ApfExceptionInit$1", or
     * any name that starts with one of these, also passes.
     */
    private static boolean isAllowtoSet(String caller) {
        if (
            caller != null
                && caller.startsWith("com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfInitializeImp")) {
            return true;
        }
        if (caller != null && caller.startsWith("com.quaviro.maf.sdp.ApfExceptionInit")) {
            return true;
        }
        Logger.d(TAG, caller + " 不允许设置host 和 非wifi 的上传权限！");
        return false;
    }
}
