/*
 * Turns any throwable into a pair of an error code and a user-facing message. It looks through the
 * cause chain for a RetrofitError. Network errors map to a fixed net message, HTTP errors use the
 * server's ErrorEntry message when one exists, and everything else falls back to the unknown-error
 * string.
 */
package com.nd.sdp.android.ele.smartlink.utils;

import android.text.TextUtils;

import com.nd.sdp.android.ele.smartlink.R;
import com.nd.sdp.android.ele.smartlink.request.common.ErrorEntry;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

import retrofit.RetrofitError;

public class ErrorUtils {

    public static final String CODE_HTTP_ERROR = "http_error";
    public static final String CODE_NET_ERROR = "net_error";

    /**
     * 未知异常，一般是Java代码异常
     */
    public static final String CODE_UNKNOWN_ERROR = "unknown_error";

    private static final String TAG = "ErrorUtils";

    /**
     * 获取错误码和错误信息
     *
     * @param throwable 异常
     * @return {错误码, 错误信息}
     */
    public static String[] getError(final Throwable throwable) {
        LogHandler.w(TAG, "getError, throwable=" + throwable);
        String error_code = null;
        String error_msg = null;
        RetrofitError retrofitError = null;

        {
            //获取最原始的错误

            Throwable t = throwable;
            // Walks getCause() links until a RetrofitError is found; a chain with no RetrofitError
            // leaves it null.
            while (null != t) {
                if (t instanceof RetrofitError) {
                    retrofitError = (RetrofitError) t;
                    break;
                }

                t = t.getCause();
            }
        }

        if (null == retrofitError) {
            error_msg = AppContextUtils.getContext().getResources().getString(R.string.ele_sl_unknown_error);
            error_code = CODE_UNKNOWN_ERROR;
        } else if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
            error_msg = AppContextUtils.getContext().getResources().getString(R.string.ele_sl_net_error);
            error_code = CODE_NET_ERROR;
        } else if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {
            // A null entry throws on getMessage, and that is caught below, just like a body that
            // fails to parse.
            try {
                ErrorEntry entry = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                // An HTTP error whose body has no message also leaves error_msg empty and reaches
                // the fallback.
                if (!TextUtils.isEmpty(entry.getMessage())) {
                    error_code = CODE_HTTP_ERROR;
                    error_msg = entry.getMessage();
                }
            } catch (Throwable t) {
                t.printStackTrace();
                LogHandler.w(TAG, "getErrorMsg error, " + t);
            }
        }
        // The fallback sets the code as well, so an empty message is always paired with
        // CODE_UNKNOWN_ERROR.
        if (TextUtils.isEmpty(error_msg)) {
            error_msg = AppContextUtils.getContext().getResources().getString(R.string.ele_sl_unknown_error);
            error_code = CODE_UNKNOWN_ERROR;
        }

        LogHandler.w(TAG, "getError, error_code=" + error_code + ",error_msg=" + error_msg);
        // Index 0 is the code and index 1 is the message; neither is null after the fallback.
        return new String[]{error_code, error_msg};
    }
}
