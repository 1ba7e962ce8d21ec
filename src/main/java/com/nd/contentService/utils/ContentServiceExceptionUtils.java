/*
 * Turns failures from the data and REST layers into text a user can read. For DAO and resource
 * exceptions it first looks for a string resource named after the server's error code. If there is
 * none, it uses the server's own message, and after that it maps a few connector status codes to a
 * network-unavailable string. An UnknownHostException maps straight to that same string. Any other
 * failure yields null, which the getExceptionMessage overloads replace with a default the caller
 * supplies.
 */
package com.nd.contentService.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.contentService.R;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

import java.net.UnknownHostException;

public final class ContentServiceExceptionUtils {

    /**
     * Error info from the server wins, and the status code is consulted only when no message could
     * be derived; getMafError returns null for any status outside its list, so this result can be
     * null.
     */
    public static String getDisplayMessage(Context context, DaoException e) {
        String msg = decodeErrorInfo(context, e.getExtraErrorInfo());
        int status = e.getStatus().getCode();
        return TextUtils.isEmpty(msg)
                ? getMafError(context, status)
                : msg;
    }

    public static String getDisplayMessage(Context context, ResourceException e) {
        String msg = decodeErrorInfo(context, e.getExtraErrorInfo());
        int status = e.getStatus().getCode();
        return TextUtils.isEmpty(msg)
                ? getMafError(context, status)
                : msg;
    }

    /**
     * Returns null for a null throwable and for every type not matched below; context is only used
     * inside the matched branches.
     */
    public static String getDisplayMessage(Context context, Throwable e) {
        String msg = null;
        if (e != null) {
            if (e instanceof DaoException) {
                msg = getDisplayMessage(context, (DaoException) e);
            } else if (e instanceof ResourceException) {
                msg = getDisplayMessage(context, (ResourceException) e);
            } else if (e instanceof UnknownHostException) {
                msg = context.getString(R.string.contentservicesdk_network_unavailable);
            }
        }

        return msg;
    }

    //按错误码查找同名的字符串资源，找不到时返回服务端的错误信息
    //资源名不能有/，将 / 替换为 _
    private static String decodeErrorInfo(Context context, ExtraErrorInfo extraErrorInfo) {
        if (extraErrorInfo == null || TextUtils.isEmpty(extraErrorInfo.getCode())) {
            return null;
        }
        String msg = decodeMessageByCode(context, extraErrorInfo.getCode());
        return TextUtils.isEmpty(msg)
                ? extraErrorInfo.getMessage()
                : msg;
    }

    private static String decodeMessageByCode(Context context, String code) {
        // Example: error code "auth/token_expired" is looked up as the string resource
        // "auth_token_expired".
        code = code.replace("/", "_");
        int strId = getStrIdByName(context, code);
        // getIdentifier returns 0 when no resource of that name and type exists, so a value that
        // is not positive means there is no local translation and null is returned.
        if (strId > 0) {
            return context.getString(strId);
        }
        return null;
    }

    private static int getStrIdByName(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    private static String getMafError(Context context, int status) {
        // Only these four connector statuses, including cancellation by an interceptor, are
        // reported as network unavailable; every other status gives null.
        if (status == Status.CONNECTOR_ERROR_UNKNOWN.getCode()
                || status == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()
                || status == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()
                || status == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
            return context.getString(R.string.contentservicesdk_network_unavailable);
        }
        return null;
    }

    public static String getExceptionMessage(Context context, Throwable e, String defaultMsg) {
        String msg = getDisplayMessage(context, e);
        return msg != null ? msg : defaultMsg;
    }

    public static String getExceptionMessage(Context context, Throwable e, int defaultMsg) {
        String msg = getDisplayMessage(context, e);
        // Here defaultMsg is a string resource id, and it is resolved only when no message could
        // be derived from the exception.
        return msg != null ? msg : context.getString(defaultMsg);
    }
}
