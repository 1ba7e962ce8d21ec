/*
 * Turns Retrofit failures into this module's exception types, each carrying a localized message
 * from the app's string resources. The constructor also tries to install a process-wide RxJava
 * error handler that only prints stack traces. handleError picks the result by failure kind. A
 * conversion failure becomes SysException and a network failure becomes NetworkException. An HTTP
 * failure becomes InternalServerException when the body parses into an ErrorEntry, and
 * ETrainCertificationBizException otherwise. Any other kind becomes SysException with the
 * low-network text.
 */
package com.nd.hy.e.train.certification.data.common;

import android.util.Log;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.e.train.certification.data.R;
import com.nd.hy.e.train.certification.data.exception.ETrainCertificationBizException;
import com.nd.hy.e.train.certification.data.exception.InternalServerException;
import com.nd.hy.e.train.certification.data.exception.NetworkException;
import com.nd.hy.e.train.certification.data.exception.SysException;
import com.nd.hy.e.train.certification.data.service.api.ErrorEntry;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/**
 * 基础的Client端异常信息转递。根据client端错误类型转换成对应的业务意义的throwable
 *
 */
public class BasicErrorHandler implements ErrorHandler {

    /**
     * 构造函数
     */
    public BasicErrorHandler () {
        // Only one RxJava error handler can be registered per process, and registering a second
        // one throws. The catch skips this when another component has already registered one.
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {
                    // Errors that reach RxJava's global hook are only printed here, not rethrown
                    // or reported.
                    e.printStackTrace();
                }
            });
        } catch (IllegalStateException e) {
            // a handler is already registered
        }
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        // Logs Retrofit's own message before it is replaced by a localized one.
        Log.e("BasicErrorHandler", "handleError:" + cause.getMessage());
        switch (cause.getKind()) {
            case CONVERSION:
                return new SysException(AppContextUtil.getString(R.string.ele_etc_data_error));
            case NETWORK:
                return new NetworkException(AppContextUtil.getString(R.string.ele_etc_network_error));
            case HTTP:
                // Without a response there is no body to parse, so the business exception is
                // returned directly.
                Response response = cause.getResponse();
                if (response != null) {
                    ErrorEntry errorEntry = null;
                    try {
                        // Parses the error body with the converter Retrofit was configured with. A
                        // null result, for example from a converter that returns null for an empty
                        // body, also falls through to the business exception.
                        errorEntry = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                    } catch (RuntimeException ignored) {
                        // The body is not an ErrorEntry; fall through to the business exception.
                    }
                    if (errorEntry != null) {
                        // 解决错误WAF/INTERNAL_SERVER_ERROR的显示
                        if ("WAF/INTERNAL_SERVER_ERROR".equals(errorEntry.getCode())) {
                            String message = errorEntry.getMessage();
                            // Example: a WAF/INTERNAL_SERVER_ERROR message of 45 characters is
                            // swapped for the generic service-error text. One of 30 characters or
                            // fewer is kept as sent. The entry is changed in place before it is
                            // wrapped.
                            if (message != null && message.length() > 30) {
                                errorEntry.setMessage(AppContextUtil.getString(R.string.ele_etc_service_error));
                            }
                        }
                        // The wrapped entry keeps the server's code, so callers can branch on
                        // getCode().
                        return new InternalServerException(errorEntry);
                    }
                }
                return new ETrainCertificationBizException(cause.getMessage());
            default:
                // Covers the one remaining Retrofit kind, unexpected errors.
                return new SysException(AppContextUtil.getString(R.string.ele_etc_network_low));
        }
    }
}
