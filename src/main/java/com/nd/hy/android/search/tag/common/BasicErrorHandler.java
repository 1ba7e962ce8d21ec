/*
 * Turns Retrofit failures into this module's exception types, choosing by error kind: network
 * failure, HTTP error with or without a readable error body, body conversion failure, and anything
 * else. Constructing a handler also registers a process-wide RxJava error hook that prints stack
 * traces. RxJava accepts only one hook, so later constructions hit IllegalStateException, swallow
 * it and keep the first hook.
 */
package com.nd.hy.android.search.tag.common;

import android.util.Log;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.exception.EleSearchTagBizException;
import com.nd.hy.android.search.tag.exception.InternalServerException;
import com.nd.hy.android.search.tag.exception.NetworkException;
import com.nd.hy.android.search.tag.service.api.ErrorEntry;
import com.nd.smartcan.frame.exception.SysException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class BasicErrorHandler implements ErrorHandler {

    public BasicErrorHandler() {
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {
                    e.printStackTrace();
                }

            });
        } catch (IllegalStateException ignored) {
            // An error handler is already registered.
        }
    }

    @Override
    public Throwable handleError(RetrofitError retrofitError) {
        Log.e("BasicErrorHandler", "handleError:" + retrofitError.getMessage());

        switch (retrofitError.getKind()) {
            case NETWORK:
                return new NetworkException(AppContextUtil.getString(R.string.hyest_network_error));
            case HTTP:
                // A response exists only when the server answered. When there is no response, or
                // no ErrorEntry can be read from it, the result is the generic business exception
                // built from the Retrofit message.
                if (retrofitError.getResponse() != null) {
                    ErrorEntry errorEntry = null;
                    try {
                        errorEntry = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                    } catch (RuntimeException ignored) {
                        // The body is not an ErrorEntry; fall through to the business exception.
                    }
                    if (errorEntry != null) {
                        // Internal server error messages longer than 30 characters are replaced by
                        // a localized service error text. For example, a 45-character message is
                        // replaced, while a 20-character one is kept. Other codes pass their
                        // message through unchanged.
                        if ("WAF/INTERNAL_SERVER_ERROR".equals(errorEntry.getCode())) {
                            String message = errorEntry.getMessage();
                            if (message != null && message.length() > 30) {
                                errorEntry.setMessage(AppContextUtil.getString(R.string.hyest_service_error));
                            }
                        }
                        return new InternalServerException(errorEntry);
                    }
                }
                return new EleSearchTagBizException(retrofitError.getMessage());
            // CONVERSION means the body could not be turned into the expected type, so a data
            // error text is reported.
            case CONVERSION:
                return new SysException(AppContextUtil.getString(R.string.hyest_data_error));
            // UNEXPECTED and any unlisted kind share the low-network message.
            case UNEXPECTED:
            default:
                return new SysException(AppContextUtil.getString(R.string.hyest_network_low));
        }
    }
}
