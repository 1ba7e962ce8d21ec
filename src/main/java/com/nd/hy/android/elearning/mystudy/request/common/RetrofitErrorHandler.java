/*
 * Turns a failed Retrofit call into one of the module's exception types, choosing by the error's
 * kind and, for HTTP failures, by status code. The constructor also tries to register a global
 * RxJava error handler that only logs. Network failures get a localized network message. A 500
 * with a readable error body becomes InternalServerException, and a 429 becomes an Exception with
 * an empty message. Other non-HTTP kinds give a BizException or a localized data-error
 * SysException. Anything left falls through to a SysException carrying Retrofit's message.
 */
package com.nd.hy.android.elearning.mystudy.request.common;

import android.util.Log;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.request.exception.BizException;
import com.nd.hy.android.elearning.mystudy.request.exception.InternalServerException;
import com.nd.hy.android.elearning.mystudy.request.exception.NetErrorException;
import com.nd.hy.android.elearning.mystudy.request.exception.SysException;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class RetrofitErrorHandler implements ErrorHandler {
    public final static String TAG = "RetrofitErrorHandler";

    public RetrofitErrorHandler() {
        // Registers a logging handler once; a second registration throws and is caught, so
        // building several instances does not register again.
        try {
            RxJavaPlugins.getInstance()
                         .registerErrorHandler(new RxJavaErrorHandler() {
                             @Override public void handleError(Throwable e) {
                                 // The handler only logs; the error is not rethrown here.
                                 Log.e("eleMystudyComponet", e.toString());
                             }
                         });
        } catch (IllegalStateException e) {
            // a handler is already registered
        }
    }

    @Override
    public Throwable handleError(RetrofitError retrofitError) {
        switch (retrofitError.getKind()) {
            case NETWORK:
                return new NetErrorException(AppContextUtil.getContext()
                                                           .getResources()
                                                           .getString(R.string.ele_mystudy_net_error_tips),
                                             retrofitError);
            case HTTP:
                try {
                    if (retrofitError.getResponse()
                                     .getStatus() == 500) {
                        // getBodyAs gives null when the response has no body, which leaves such a
                        // 500 to the fallback at the end.
                        ErrorEntry errorEntry = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                        if (errorEntry != null) {
                            return new InternalServerException(errorEntry.getMessage(), errorEntry, retrofitError);
                        }
                    } else if (retrofitError.getResponse()
                                            .getStatus() == 429) {
                        return new Exception("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // This covers the remaining kinds, CONVERSION and UNEXPECTED. Unlike in the HTTP
            // branch, a throw from getBodyAs here propagates to the caller.
            default:
                ErrorEntry errorEntry = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                if (errorEntry != null) {
                    return new BizException(errorEntry.getMessage());
                } else {
                    return new SysException(AppContextUtil.getContext()
                                                          .getResources()
                                                          .getString(R.string.ele_mystudy_data_error_tips));
                }
        }
        // Reached only through the HTTP case's break: a status other than 500 or 429, a 500 whose
        // body yields no ErrorEntry, or a caught exception.
        return new SysException(retrofitError.getMessage());
    }
}
