/*
 * Maps each failed Retrofit call to an SDK exception. Network failures become NetErrorException
 * with a localized tip. HTTP failures are sorted by status and by whether the body parses as an
 * ErrorEntry, and every other kind falls to the default branch. The constructor also tries to
 * install a global RxJava error handler that logs under EL_ROUTER_ANDROID.
 */
package com.nd.edu.router.sdk.request.common;

import com.nd.edu.router.sdk.R;
import com.nd.edu.router.sdk.request.exception.AccessDenyException;
import com.nd.edu.router.sdk.request.exception.BizException;
import com.nd.edu.router.sdk.request.exception.InternalServerException;
import com.nd.edu.router.sdk.request.exception.NetErrorException;
import com.nd.edu.router.sdk.request.exception.SysException;
import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.frame.util.AppContextUtils;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class RetrofitErrorHandler implements ErrorHandler {

    /**
     * This is the log tag used by the global RxJava handler registered below.
     */
    public static final String EL_ROUTER_ANDROID = "el-router-android";

    public RetrofitErrorHandler() {
        // Registers only when no handler is installed yet, so a handler already installed in
        // RxJavaPlugins is left in place.
        try {
            RxJavaPlugins.getInstance()
                .registerErrorHandler(new RxJavaErrorHandler() {
                    @Override
                    public void handleError(Throwable e) {
                        // Only the throwable's toString is logged, not its stack trace.
                        Ln.e(EL_ROUTER_ANDROID, e.toString());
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
                // The tip comes from app resources, so AppContextUtils must return a context at
                // this point; the RetrofitError is kept as the cause.
                return new NetErrorException(AppContextUtils.getContext().getResources().
                    getString(R.string.el_router_net_error_tips), retrofitError);
            case HTTP:
                // 处理服务器500异常和403拒绝异常
                try {
                    // Example: a 500 whose body parses to an ErrorEntry gives
                    // InternalServerException carrying that entry's message; if the body parses to
                    // null, control falls through to the generic handling below.
                    if (retrofitError.getResponse().getStatus() == 500) {
                        ErrorEntry errorEntry = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                        if (errorEntry != null) {
                            return new InternalServerException(errorEntry.getMessage(), errorEntry, retrofitError);
                        }
                    } else if (retrofitError.getResponse().getStatus() == 403) {
                        ErrorEntry errorEntry = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                        if (errorEntry != null) {
                            return new AccessDenyException(errorEntry.getMessage(), errorEntry, retrofitError);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 处理数据请求错误
                ErrorEntry errorEntry = null;
                // Example: a 404 whose body parses to an ErrorEntry yields SysException with that
                // entry's message; a null entry or a parse failure yields SysException with
                // Retrofit's own message.
                try {
                    errorEntry = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (errorEntry != null) {
                    return new SysException(errorEntry.getMessage());
                }

                return new SysException(retrofitError.getMessage());
            // Covers the remaining kinds, such as conversion and unexpected errors. A parsed
            // ErrorEntry yields BizException, while null yields SysException with the localized
            // data-error tip.
            default:
                ErrorEntry errorEntry1 = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                if (errorEntry1 != null) {
                    return new BizException(errorEntry1.getMessage());
                } else {
                    return new SysException(AppContextUtils.getContext().getResources().
                        getString(R.string.el_router_data_error_tips));
                }
        }
    }
}
