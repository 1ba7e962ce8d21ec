/*
 * Turns each Retrofit failure into a BizException with a user-facing message, giving network
 * failures their own message and every other kind one general message.
 */
package com.nd.sdp.android.mutual.frame.service;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class BasicErrorHandler implements ErrorHandler {
    @Override
    public Throwable handleError(RetrofitError retrofitError) {
        switch (retrofitError.getKind()) {
            case NETWORK:
                return new BizException("网络连接错误，请重试");
            default:
                return new BizException("请求失败，请重试");
        }
    }
}
