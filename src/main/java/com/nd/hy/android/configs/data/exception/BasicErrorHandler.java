/*
 * Replaces each Retrofit failure with a BizException whose message only tells network errors apart
 * from every other kind.
 */
package com.nd.hy.android.configs.data.exception;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class BasicErrorHandler implements ErrorHandler {

    @Override
    public Throwable handleError(RetrofitError cause) {
        switch (cause.getKind()) {
            case NETWORK:
                return new BizException("网络连接错误，请重试");
            default:
                return new BizException("请求失败，请重试");

        }
    }
}
