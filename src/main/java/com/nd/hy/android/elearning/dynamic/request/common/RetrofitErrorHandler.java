/*
 * Turns each Retrofit failure into an app exception according to its kind: a network fault, an
 * HTTP status with an error body that may or may not parse, or anything else. Creating an instance
 * also tries to install a global RxJava handler that only logs, and whichever registration happens
 * first stays in place.
 */
package com.nd.hy.android.elearning.dynamic.request.common;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.dynamic.R;
import com.nd.hy.android.elearning.dynamic.request.exception.BizException;
import com.nd.hy.android.elearning.dynamic.request.exception.InternalServerException;
import com.nd.hy.android.elearning.dynamic.request.exception.NetErrorException;
import com.nd.smartcan.frame.exception.SysException;
import com.nd.smartcan.frame.util.AppContextUtils;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/**
 * General retrofit error handler, Transform data into the appropriate type of interaction
 * 一般retrofit错误的Handler，把异常转换成合适的错误类型，用于交互
 */
public class RetrofitErrorHandler implements ErrorHandler {
    public RetrofitErrorHandler() {

        // Registers the global handler once, because RxJava accepts a single registration and
        // throws on a second.
        try {

            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {
                    // Only the throwable's toString is logged, under a fixed tag. The stack trace
                    // is not written.
                    Ln.e("com.nd.sdp.component.edu-schoolspace", e.toString());
                }
            });
        } catch (IllegalStateException e) {
            // A global handler is already registered.
        }
    }

    /**
     * @param cause RetrofitError
     */
    @Override
    public Throwable handleError(RetrofitError cause) {
        switch (cause.getKind()) {
            case NETWORK:
                // The message comes from a localized string resource, so AppContextUtils must be
                // able to supply an Android context at this point.
                return new NetErrorException(AppContextUtils.getContext().getResources().getString(R.string.el_dynamic_data_error_tips), cause);
            case HTTP:
                try {
                    // A 500 whose body parses into an ErrorEntry keeps that entry on the
                    // exception. A 500 with no parsable body drops out of this block to the
                    // generic result below.
                    if (cause.getResponse().getStatus() == InternalServerException.ERROR_CODE) {
                        ErrorEntry errorEntry = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                        if (errorEntry != null) {
                            return new InternalServerException(errorEntry.getMessage(), errorEntry, cause);
                        }
                    } else {
                        ErrorEntry errorEntry = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                        if (errorEntry != null) {
                            return new SysException(errorEntry.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached when the body was null or could not be read. Retrofit's own message is
                // used.
                return new SysException(cause.getMessage());

            // Conversion and other kinds end up here. A parsed error body becomes a BizException;
            // otherwise the localized tip is used.
            default:
                ErrorEntry errorEntry = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                if (errorEntry != null) {
                    return new BizException(errorEntry.getMessage());
                }
                return new SysException(AppContextUtils.getContext().getResources().getString(R.string.el_dynamic_data_error_tips));

        }
    }
}
