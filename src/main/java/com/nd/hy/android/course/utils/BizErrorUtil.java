/*
 * Returns true only for a CommonBizException whose error kind is Retrofit's NETWORK; null and
 * every other throwable give false.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.ele.common.widget.model.CommonBizException;

import retrofit.RetrofitError;

/**
 * 业务错误判断工具类
 */
public class BizErrorUtil {

    public static boolean isNetworkError(Throwable throwable) {
        return throwable != null
                && throwable instanceof CommonBizException
                && RetrofitError.Kind.NETWORK == ((CommonBizException) throwable).getErrorKind();
    }
}
