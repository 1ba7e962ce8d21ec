/*
 * Turns Retrofit failures into app exceptions, and on construction tries to install a process-wide
 * RxJava error logger. Network failures become a BizException carrying the localized error tip.
 * For HTTP failures the body is read as an ErrorEntry: status 500 gives an
 * InternalServerException, and other statuses give a smartcan SysException with the server
 * message. Any other kind tries the body as a BizException and otherwise falls back to the
 * localized tip.
 */
package com.nd.hy.ele.channel.request.common;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.request.exception.BizException;
import com.nd.hy.ele.channel.request.exception.InternalServerException;
import com.nd.smartcan.frame.exception.SysException;
import com.nd.smartcan.frame.util.AppContextUtils;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/**
 * 处理
 */
public class RetrofitErrorHandler implements ErrorHandler {
    private static final Object TAG = RetrofitErrorHandler.class.getSimpleName();

    /**
     * RxJavaPlugins accepts only one error handler per process, so a second registration is
     * caught; the handler only logs.
     */
    public RetrofitErrorHandler() {
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {
                    Ln.e("com.nd.sdp.component.ele-channel", e.toString());
                }
            });
        } catch (IllegalStateException e) {
            // a handler is already registered
        }

    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        switch (cause.getKind()) {
            case NETWORK:
                return new BizException(RetrofitError.Kind.NETWORK, AppContextUtils.getContext().getResources().getString(R.string.el_channel_data_error_tips), cause);
            case HTTP:
                // 获取HTTP错误
                try {
                    // A missing response or an unreadable body throws into the catch below, which
                    // leads to the generic Retrofit message.
                    if (cause.getResponse().getStatus() == 500) {
                        ErrorEntry body = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                        if (body != null) {
                            return new InternalServerException(body.getMessage(), body, cause);
                        }
                    } else {
                        ErrorEntry body = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                        if (body != null) {
                            return new SysException(body.getMessage());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the parsed body is null or reading it failed.
                return new SysException(cause.getMessage());
            // Covers kinds other than NETWORK and HTTP, such as conversion or unexpected errors.
            default:
                try {
                    ErrorEntry body = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                    if (body != null) {
                        return new BizException(body.getMessage());
                    }
                } catch (Exception e) {
                    Ln.d(TAG + e.getMessage());
                }
                // Used when the body is absent or unreadable; it is the same localized tip that
                // network errors use.
                return new SysException(AppContextUtils.getContext().getResources().getString(R.string.el_channel_data_error_tips));
        }

    }
}
