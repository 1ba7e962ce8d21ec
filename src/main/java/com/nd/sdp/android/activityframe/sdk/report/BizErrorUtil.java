/*
 * Sorts failures from the request layer into business cases. A throwable counts only when it is a
 * CommonBizException: its code is compared with the two error-code constants, or its error kind is
 * compared with Retrofit's network kind. Each Throwable overload hands off to the matching String
 * or Kind overload, so any other exception type, and null, yields false.
 */
package com.nd.sdp.android.activityframe.sdk.report;

import com.nd.hy.ele.common.widget.model.CommonBizException;

import retrofit.RetrofitError;

public class BizErrorUtil {
    public static final String VALIDATION_FAILED = "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED";
    public static final String VALIDATION_TIMEOUT = "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_TIME_OUT";

    /**
     * validate后踢人
     *
     * @param throwable
     * @return
     */
    public static boolean isKickedAfterVerify(Throwable throwable) {
        if (throwable instanceof CommonBizException) {
            return isKickedAfterVerify(((CommonBizException) throwable).getCode());
        }
        return false;
    }

    /**
     * validate后踢人
     *
     * @param code
     * @return
     */
    public static boolean isKickedAfterVerify(String code) {
        // Calling equals on the constant means a null code returns false instead of throwing.
        return VALIDATION_FAILED.equals(code);
    }

    /**
     * session超时
     *
     * @param throwable
     * @return
     */
    public static boolean isSessionTimeOut(Throwable throwable) {
        if (throwable instanceof CommonBizException) {
            return isSessionTimeOut(((CommonBizException) throwable).getCode());
        }
        return false;
    }

    /**
     * session超时
     *
     * @param code
     * @return
     */
    public static boolean isSessionTimeOut(String code) {
        return VALIDATION_TIMEOUT.equals(code);
    }

    /**
     * 网络异常
     *
     * @param kind
     * @return
     */
    public static boolean isNetworkError(RetrofitError.Kind kind) {
        return RetrofitError.Kind.NETWORK == kind;
    }

    /**
     * 网络异常
     *
     * @param throwable
     * @return
     */
    public static boolean isNetworkError(Throwable throwable) {
        if (throwable instanceof CommonBizException) {
            // The == check means a CommonBizException with a null kind is not treated as a network
            // error.
            return isNetworkError(((CommonBizException) throwable).getErrorKind());
        }
        return false;
    }
}
