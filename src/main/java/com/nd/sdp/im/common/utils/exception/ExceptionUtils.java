package com.nd.sdp.im.common.utils.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.common.utils.R;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Reads the server's error out of a DaoException or ResourceException (anywhere in the cause
 * chain) and turns an exception into a message for the user.
 */
public final class ExceptionUtils {

    private static final int MAX_CAUSE_DEPTH = 10;

    private ExceptionUtils() {
    }

    /**
     * The server's message when it sent one; otherwise "network unavailable" while offline, else
     * the exception's own message.
     */
    public static String getDisplayMessage(Context context, Throwable throwable) {
        ExtraErrorInfo info = getExtraErrorInfo(throwable);
        if (info != null && !TextUtils.isEmpty(info.getMessage())) {
            return info.getMessage();
        }
        if (context != null && !NetworkUtils.isNetworkAvaiable(context)) {
            return context.getString(R.string.im_chat_network_unavailable);
        }
        if (throwable == null) {
            return "";
        }
        return TextUtils.isEmpty(throwable.getMessage()) ? throwable.toString() : throwable.getMessage();
    }

    /**
     * The server's error code, e.g. "IM/CENSOR"; null when the exception carries none.
     */
    public static String getErrorCode(Throwable throwable) {
        ExtraErrorInfo info = getExtraErrorInfo(throwable);
        return info == null ? null : info.getCode();
    }

    /**
     * The server's error body as JSON; "" when there is none.
     */
    public static String getErrorJson(Throwable throwable) {
        ExtraErrorInfo info = getExtraErrorInfo(throwable);
        return info == null || info.getJson() == null ? "" : info.getJson();
    }

    /**
     * The message of the DaoException or ResourceException in the chain; "" when there is none.
     */
    public static String getDaoOrResourceExceptionMessage(Throwable throwable) {
        Throwable current = throwable;
        for (int i = 0; current != null && i < MAX_CAUSE_DEPTH; i++) {
            if (current instanceof DaoException || current instanceof ResourceException) {
                return current.getMessage() == null ? "" : current.getMessage();
            }
            current = current.getCause();
        }
        return "";
    }

    private static ExtraErrorInfo getExtraErrorInfo(Throwable throwable) {
        Throwable current = throwable;
        for (int i = 0; current != null && i < MAX_CAUSE_DEPTH; i++) {
            if (current instanceof DaoException && ((DaoException) current).getExtraErrorInfo() != null) {
                return ((DaoException) current).getExtraErrorInfo();
            }
            if (current instanceof ResourceException && ((ResourceException) current).getExtraErrorInfo() != null) {
                return ((ResourceException) current).getExtraErrorInfo();
            }
            current = current.getCause();
        }
        return null;
    }
}
