/*
 * Turns each Retrofit failure into one of the app's exception types, preferring the server's
 * message when the error body parses as an ErrorEntry. Network failures keep the original error as
 * the cause. HTTP 500 with a parsed body becomes InternalServerException carrying the entry. Other
 * cases fall back to SysException with the body message, Retrofit's message or the localized
 * data-error text. Constructing an instance also tries to install a process-wide RxJava error
 * logger.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.requst.common;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.carlibrary.R;
import com.nd.hy.android.refactor.elearning.carlibrary.requst.exception.BizException;
import com.nd.hy.android.refactor.elearning.carlibrary.requst.exception.InternalServerException;
import com.nd.hy.android.refactor.elearning.carlibrary.requst.exception.NetErrorException;
import com.nd.smartcan.frame.exception.SysException;
import com.nd.smartcan.frame.util.AppContextUtils;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class RetrofitErrorHandler implements ErrorHandler {

    @Override
    public Throwable handleError(RetrofitError cause) {

        switch (cause.getKind()) {
            case UNEXPECTED: {
                // No try wraps this call, so anything getBodyAs throws here leaves handleError
                // instead of becoming a SysException.
                ErrorEntry entry = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                if (entry != null) {
                    return new BizException(entry.getMessage());
                } else {
                    return new SysException(AppContextUtils.getContext().getResources().getString(R.string.ele_vtnew_data_error_tips));
                }
            }
            case NETWORK:
                return new NetErrorException(AppContextUtils.getContext().getResources().getString(R.string.ele_vtnew_data_error_tips), cause);

            case HTTP:
                try {
                    // Only status 500 gets InternalServerException. For example, a 404 with a
                    // parsed body becomes a SysException with the entry's message.
                    if (cause.getResponse().getStatus() == 500) {
                        ErrorEntry entry = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                        if (entry != null) {
                            return new InternalServerException(entry.getMessage(), entry, cause);
                        }
                    } else {
                        ErrorEntry entry = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                        if (entry != null) {
                            return new SysException(entry.getMessage());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached when the body parses to null or reading it throws, so on this path the
                // exception carries Retrofit's own message.
                return new SysException(cause.getMessage());

            default: {
                ErrorEntry entry = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                if (entry != null) {
                    return new BizException(entry.getMessage());
                } else {
                    return new SysException(AppContextUtils.getContext().getResources().getString(R.string.ele_vtnew_data_error_tips));
                }
            }
        }

    }

    /**
     * Registers a process-wide RxJava handler that only logs, and only when no handler has
     * been registered yet.
     */
    public RetrofitErrorHandler() {
        // Runs on every construction, but only the first registration in the process succeeds;
        // later ones land in the catch.
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {
                    Ln.e("com.nd.sdp.component.el-rescard", e.toString());
                }
            });
        } catch (IllegalStateException e) {
            // A handler is already registered.
        }
    }
}
