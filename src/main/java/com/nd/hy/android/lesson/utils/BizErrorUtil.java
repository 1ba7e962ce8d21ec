/*
 * Classifies request failures by matching CommonBizException error codes and error kinds. Each
 * Throwable overload unwraps the exception and delegates to the matching code or kind check, so
 * null or any other exception type gives false.
 */
package com.nd.hy.android.lesson.utils;

import com.nd.hy.ele.common.widget.model.CommonBizException;

import retrofit.RetrofitError;

public class BizErrorUtil {

    /**
     * 验证拖进效果不合法
     * @param throwable
     * @return
     */
    public static boolean isKickedAfterVerify(Throwable throwable){
        if(throwable!=null && throwable instanceof CommonBizException ){
            return isKickedAfterVerify(((CommonBizException)throwable).getCode());
        }
        return false;
    }

    /**
     * 验证拖进效果不合法
     * @param code
     * @return
     */
    public static boolean isKickedAfterVerify(String code){
        // Compared with the constant on the left, so a null code returns false instead of
        // throwing.
        return "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED".equals(code);
    }

    /**
     * 验证拖进超时
     * @param throwable
     * @return
     */
    public static boolean isSessionTimeOut(Throwable throwable){
        if(throwable!=null && throwable instanceof CommonBizException ){
            return isSessionTimeOut(((CommonBizException)throwable).getCode());
        }
        return false;
    }

    /**
     * 验证拖进超时
     * @param code
     * @return
     */
    public static boolean isSessionTimeOut(String code){
        return "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_TIME_OUT".equals(code);
    }

    /**
     * True only for the NETWORK kind; null or any other kind, such as HTTP errors, gives false.
     */
    public static boolean isNetworkError(RetrofitError.Kind networkError){
        return RetrofitError.Kind.NETWORK == networkError;
    }

    public static boolean isNetworkError(Throwable throwable){

        if(throwable!=null && throwable instanceof CommonBizException ){
            return isNetworkError(((CommonBizException)throwable).getErrorKind());
        }

        return false;
    }

}
