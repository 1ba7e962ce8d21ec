/*
 * Turns errors into user-facing messages taken from string resources and shows them as toasts. A
 * DaoException with extra error info has its code turned into a resource name, SETTING_ plus the
 * code with slashes replaced by underscores, and looked up in the app package; without extra info
 * its status code selects one of four network or framework messages. Anything else, and every
 * lookup that finds nothing, falls back to a caller's resource id or SETTING_DEFAULT_ERROR. The
 * context always comes from AppFactory, and both show methods swallow every exception.
 */
package com.nd.setting.guide;

import android.content.Context;
import android.text.TextUtils;

import com.nd.setting.utils.ToastHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.elnerel.nd.social.settingui.R;

/**
 * 错误码助理
 */
public class SettingErrorHelper {

    /**
     * Fallback message resource used whenever no more specific text is found.
     */
    private static final int DEFAULT_MSG_ID = R.string.SETTING_DEFAULT_ERROR;
    /**
     * Added to every resource name unless the error code already starts with it.
     */
    private static final String PREFIX = "SETTING_";

    /**
     * Returns null instead of propagating any exception raised while obtaining the application
     * context.
     */
    private static Context getContext() {
        Context context = null;
        try {
            context = AppFactory.instance().getApplicationContext();
        } catch (Exception e) {
        }
        return context;
    }

    /**
     * 获取DaoException中的错误码
     * @param exception
     */
    public static String getDaoExceptionErrCode(DaoException exception) {
        // Returns an empty string for null or for an exception without extra error info.
        String code = "";
        if ((exception != null) && (exception instanceof DaoException)) {
            DaoException se = exception;
            if (se.getExtraErrorInfo() != null) {
                code = se.getExtraErrorInfo().getCode();
            }
        }
        return code;
    }

    /**
     * 获取DaoException中的错误信息
     * @param exception
     */
    public static String getDaoExceptionErrMsg(DaoException exception) {
        return getDaoExceptionErrMsg(getContext(), exception, DEFAULT_MSG_ID);
    }

    /**
     * 通过errorCode，取相应的错误信息
     * @param errorCode
     * @param defaultMsg 默认的错误信息
     */
    public static String getErrorMsg(String errorCode, String defaultMsg) {
        Context context = getContext();
        // Without a context no resource can be read, so an empty string is returned even when
        // defaultMsg was given.
        if (context == null) {
            return "";
        }

        if (TextUtils.isEmpty(defaultMsg)) {
            defaultMsg = context.getString(DEFAULT_MSG_ID);
        }

        return getStringByErrorCode(getContext(), errorCode, defaultMsg);
    }


    /**
     * Accepts any Exception and yields an empty string for types other than DaoException.
     */
    public static String getExceptionErrCode(Exception exception) {
        String code = "";
        if ((exception != null) && (exception instanceof DaoException)) {
            DaoException se = (DaoException) exception;
            if (se.getExtraErrorInfo() != null) {
                code = se.getExtraErrorInfo().getCode();
            }
        }
        return code;
    }

    public static String getExceptionErrorMsg(Exception exception, int defaultId) {
        if ((exception != null) && (exception instanceof DaoException)) {
            return getDaoExceptionErrMsg((DaoException) exception, defaultId);
        }
        // An invalid defaultId makes getString throw, and the SETTING_DEFAULT_ERROR text is
        // returned instead.
        try {
            return getContext().getString(defaultId);
        } catch (Exception e) {
            return getContext().getString(DEFAULT_MSG_ID);
        }
    }

    public static int getStrIdByName(Context context, String errCode) {
        if ((context != null)  && (!TextUtils.isEmpty(errCode))) {
            // getIdentifier returns 0 when the app package has no string resource of that name,
            // which callers treat as not found.
            return context.getResources().getIdentifier(errCode, "string", context
                .getPackageName());
        }
        return 0;
    }

    /**
     * 通过错误码来取相应的字符串资源
     * @param context
     * @param errorCode 错误码
     * @param defaultMsg 默认的错误信息
     */
    private static String getStringByErrorCode(Context context, String errorCode, String defaultMsg) {
        if (!TextUtils.isEmpty(errorCode)) {
            // Slashes become underscores before the prefix check: SETTING/FILE_NOT_EXIST becomes
            // SETTING_FILE_NOT_EXIST and gets no second prefix, while A/B becomes SETTING_A_B.
            errorCode = errorCode.replace("/", "_");
            StringBuilder errCode = new StringBuilder();
            if (!errorCode.startsWith(PREFIX)) {
                errCode.append(PREFIX);
            }
            errCode.append(errorCode);
            int strId = getStrIdByName(context, errCode.toString());
            // An unknown code keeps defaultMsg, and a null or empty code skips the lookup and
            // returns it unchanged.
            if (strId != 0) {
                defaultMsg = context.getString(strId);
            }
        }

        return defaultMsg;
    }

    public static String getThrowableErrorMsg(Throwable t ){
        if ((t != null) && (t instanceof DaoException)) {
            return getDaoExceptionErrMsg((DaoException) t);
        }
        return getContext().getString(DEFAULT_MSG_ID);
    }

    /**
     * Any exception while building or showing the message is swallowed, so reporting an error
     * never throws.
     */
    public static void show(Throwable t){
        try{
            ToastHelper.showToast(getThrowableErrorMsg(t));
        }catch (Exception ex){
        }
    }

    public static String getDaoExceptionErrMsg(DaoException daoException, int defaultId) {
        return getDaoExceptionErrMsg(getContext(), daoException, defaultId);
    }

    public static void show(Throwable t, int defaultId){
        try{
            ToastHelper.showToast(getThrowableErrorMsg(t, defaultId));
        }catch (Exception ex){
        }
    }

    /**
     * 获取DaoException中的错误信息
     * @param context
     * @param daoException
     * @param defaultId 默认错误信息资源名
     */
    private static String getDaoExceptionErrMsg(Context context, DaoException daoException, int defaultId) {
        // Returns an empty string without a context, and null if reading the default resource or
        // any later step throws.
        if (context == null) {
            return "";
        }

        try {
            return getDaoExceptionErrMsg(context, daoException, context.getString(defaultId));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取DaoException中的错误信息
     * @param context
     * @param daoException
     * @param defaultMsg 默认错误信息
     */
    private static String getDaoExceptionErrMsg(Context context, DaoException daoException, String defaultMsg) {
        if (daoException == null) {
            return defaultMsg;
        }

        String errMsg = defaultMsg;
        ExtraErrorInfo ext = daoException.getExtraErrorInfo();
        // Extra error info takes priority; the status code is only consulted when none is
        // attached.
        if (ext != null) {
            errMsg = getStringByErrorCode(context, ext.getCode(), errMsg);
        } else {
            // Status codes other than the four compared below leave the default message in place.
            int code = daoException.getStatus().getCode();
            if (code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
                errMsg = context.getString(R.string.waf_status_network_connection_failed);
            } else if (code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
                errMsg = context.getString(R.string.waf_status_network_connection_timeout);
            } else if (code == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
                errMsg = context.getString(R.string.waf_status_cancel_by_interceptor);
            } else if (code == Status.CONNECTOR_ERROR_UNKNOWN.getCode()) {
                errMsg = context.getString(R.string.waf_status_unknown_error);
            }
        }

        // Covers a resource whose text is empty or an empty default passed in by a caller.
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = context.getString(DEFAULT_MSG_ID);
        }
        return errMsg;
    }

    /**
     * Throwables other than DaoException get the defaultId text directly.
     */
    public static String getThrowableErrorMsg(Throwable aThrowable, int defaultId) {
        if ((aThrowable != null) && (aThrowable instanceof DaoException)) {
            return getDaoExceptionErrMsg((DaoException) aThrowable, defaultId);
        }
        return getContext().getString(defaultId);
    }
}
