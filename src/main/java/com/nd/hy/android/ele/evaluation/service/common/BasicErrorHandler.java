/*
 * Turns Retrofit failures into BizException values with user-facing messages. Network and
 * conversion failures get fixed localized hints, and every other kind goes to
 * LocalErrMessageWrapper, which tries to read an error body from the server response.
 */
package com.nd.hy.android.ele.evaluation.service.common;

import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.service.exception.BizException;
import com.nd.hy.android.ele.evaluation.service.exception.LocalErrMessageWrapper;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class BasicErrorHandler implements ErrorHandler {

    @Override
    public Throwable handleError(RetrofitError retrofitError) {

        switch (retrofitError.getKind()) {

            // 网络不通异常
            case NETWORK:

                return new BizException(RetrofitError.Kind.NETWORK,
                        AppContextUtil.getString(R.string.ele_evaluation_net_err_hint));

            // 数据解析异常
            case CONVERSION:

                return new BizException(RetrofitError.Kind.CONVERSION,
                        AppContextUtil.getString(R.string.ele_evaluation_data_parse_err_hint));

            default:

                // Any other kind, such as HTTP or unexpected errors, ends up here so that server
                // error codes can map to local strings.
                return LocalErrMessageWrapper.handleHttpError(retrofitError);
        }
    }
}
