/*
 * Turns each RetrofitError into one of the library's exceptions, chosen by the error kind. Network
 * failures become NetErrorException with a localized tip. HTTP 500 responses with a readable error
 * body become InternalServerException, and other HTTP and conversion errors become SysException.
 * Any remaining kind is tried as a business error body. Constructing a handler also attempts to
 * install a process-wide RxJava error logger.
 */
package com.nd.hy.android.content.lib.player.request.common;

import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.content.lib.player.R;
import com.nd.hy.android.content.lib.player.request.exception.BizException;
import com.nd.hy.android.content.lib.player.request.exception.InternalServerException;
import com.nd.hy.android.content.lib.player.request.exception.NetErrorException;
import com.nd.hy.android.content.lib.player.request.exception.SysException;
import com.nd.smartcan.frame.util.AppContextUtils;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class RetrofitErrorHandler implements ErrorHandler {

    private static final String TAG = "RetrofitErrorHandler";

    /**
     * Registers a logging RxJava handler; RxJavaPlugins rejects it when one is set, so an existing
     * handler is never replaced.
     */
    public RetrofitErrorHandler() {
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {
                    Log.e(TAG + " of El Content Lib Player!", e.toString());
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
                return new NetErrorException(AppContextUtils.getContext().getResources().getString(R.string.el_content_lib_player_net_error_tips), retrofitError);
            case HTTP:
                try {
                    // Only status 500 is read as an ErrorEntry. Any other status, or a 500 whose
                    // body converts to null, falls through to a SysException carrying Retrofit's
                    // message.
                    if (retrofitError.getResponse().getStatus() == 500) {
                        ErrorEntry errorEntry = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                        if (errorEntry != null) {
                            return new InternalServerException(errorEntry.getMessage(), errorEntry, retrofitError);
                        }
                    }
                } catch (Exception e) {
                    Ln.d(e.getMessage());
                    return  new SysException(retrofitError.getMessage());
                }
                return new SysException(retrofitError.getMessage());
            case CONVERSION:
                return new SysException(retrofitError.getMessage());
        }
        // Reached for kinds not listed above, such as UNEXPECTED. A body that converts to an
        // ErrorEntry becomes a BizException with its message; otherwise a generic data-error tip
        // is used.
        ErrorEntry errorEntry = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
        if (errorEntry != null) {
            return new BizException(errorEntry.getMessage());
        }
        return new SysException(AppContextUtils.getContext().getResources().getString(R.string.el_content_lib_player_data_error_tips));
    }
}
