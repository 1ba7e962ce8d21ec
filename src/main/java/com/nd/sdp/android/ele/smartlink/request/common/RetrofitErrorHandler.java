/*
 * Maps each Retrofit failure to one of this module's exception types, picked by the error kind
 * and, for HTTP errors, by status code and any ErrorEntry parsed from the body. Building an
 * instance also tries to install a global RxJava error handler that only logs. Exceptions with no
 * matching handler then end in a log line.
 */
package com.nd.sdp.android.ele.smartlink.request.common;

import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.ele.smartlink.request.exception.BizException;
import com.nd.sdp.android.ele.smartlink.request.exception.InternalServerException;
import com.nd.sdp.android.ele.smartlink.request.exception.NetErrorException;
import com.nd.sdp.android.ele.smartlink.request.exception.SysException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/**
 * The Throwable returned from handleError is what Retrofit hands to the caller in place of the
 * original RetrofitError, which is kept as the cause.
 */
public class RetrofitErrorHandler implements ErrorHandler {
    public static final String TAG = "RetrofitErrorHandler";

    /**
     * The catch guards a one-time registration, because RxJavaPlugins rejects a second
     * registerErrorHandler call with IllegalStateException.
     */
    public RetrofitErrorHandler() {
        try {
            // The handler only logs the throwable's toString through Ln and does not rethrow it.
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {
                    Ln.e(TAG, e.toString());
                }
            });
        } catch (IllegalStateException e) {
            // a handler is already registered
        }
    }

    @Override
    public Throwable handleError(RetrofitError retrofitError) {
        Throwable exception;
        // For example, a 500 response with a parseable ErrorEntry yields InternalServerException,
        // a 404 yields SysException, and a NETWORK error yields NetErrorException.
        switch (retrofitError.getKind()) {
            // A NETWORK failure is returned without reading any body, and it carries a fixed
            // message string.
            case NETWORK:
                return new NetErrorException("数据解析错误，请重试", retrofitError);
            case HTTP:
                try {
                    // When the status is 500 but the body has no ErrorEntry, this branch returns
                    // nothing and control falls through to the SysException after the catch.
                    if (retrofitError.getResponse().getStatus() == InternalServerException.ERROR_CODE) {
                        ErrorEntry entry = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                        if (entry != null) {
                            return new InternalServerException(entry.getMessage(), entry, retrofitError);
                        }
                    } else {
                        // For every other HTTP status, the server's message is preferred when the
                        // body parses to an ErrorEntry, and Retrofit's own message is used
                        // otherwise.
                        ErrorEntry entry = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                        if (entry != null) {
                            exception = new SysException(entry.getMessage(), retrofitError);
                        } else {
                            exception = new SysException(retrofitError.getMessage(), retrofitError);
                        }
                        return exception;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return new SysException(retrofitError.getMessage(), retrofitError);
            // Covers the remaining RetrofitError kinds (CONVERSION and UNEXPECTED), where a parsed
            // ErrorEntry is treated as a business error.
            default:
                // This call is not wrapped in a try, so an exception thrown by getBodyAs here
                // leaves handleError.
                ErrorEntry entry = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                if (entry != null) {
                    return new BizException(entry.getMessage(), retrofitError);
                } else {
                    return new SysException("数据解析错误，请重试", retrofitError);
                }
        }
    }
}
