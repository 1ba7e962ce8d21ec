/*
 * Classifies failures from the progress service. Each Throwable overload unwraps a
 * CommonBizException and delegates to the String or Kind overload, and any other throwable,
 * including null, gives false.
 */
package com.nd.sdp.android.coursev5.sdk.report;

import com.nd.hy.ele.common.widget.model.CommonBizException;

import retrofit.RetrofitError;

public class BizErrorUtil {

    public static final String VALIDATION_FAILED = "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED";
    public static final String VALIDATION_TIMEOUT = "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_TIME_OUT";

    public static boolean isKickedAfterVerify(Throwable throwable) {
        if (throwable instanceof CommonBizException) {
            return isKickedAfterVerify(((CommonBizException)throwable).getCode());
        }
        return false;
    }

    /**
     * Needs an exact match with VALIDATION_FAILED; equals is called on the constant, so a null
     * code gives false instead of throwing.
     */
    public static boolean isKickedAfterVerify(String code) {
        return VALIDATION_FAILED.equals(code);
    }

    public static boolean isSessionTimeOut(Throwable throwable) {
        if (throwable instanceof CommonBizException) {
            return isSessionTimeOut(((CommonBizException)throwable).getCode());
        }
        return false;
    }

    public static boolean isSessionTimeOut(String code) {
        return VALIDATION_TIMEOUT.equals(code);
    }

    /**
     * Compares by identity with Retrofit's NETWORK kind, so null or any other kind, such as HTTP,
     * gives false.
     */
    public static boolean isNetworkError(RetrofitError.Kind kind) {
        return RetrofitError.Kind.NETWORK == kind;
    }

    public static boolean isNetworkError(Throwable exception) {
        if (exception instanceof CommonBizException) {
            return isNetworkError(((CommonBizException)exception).getErrorKind());
        }
        return false;
    }
}
