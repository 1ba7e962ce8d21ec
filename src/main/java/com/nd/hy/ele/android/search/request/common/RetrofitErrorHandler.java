/*
 * Maps RetrofitError failures to the module's exception types. The constructor installs an empty
 * RxJava plugin error handler, so errors reported to that plugin are dropped. handleError chooses
 * the exception by error kind: network errors get a localized tip, HTTP errors become BizException
 * only for a 500 with an ErrorEntry body, and other kinds use the body's message when one is
 * present.
 */
package com.nd.hy.ele.android.search.request.common;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.request.exception.BizException;
import com.nd.hy.ele.android.search.request.exception.NetErrorException;
import com.nd.hy.ele.android.search.request.exception.SysException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/**
 * 错误信息处理
 */
public class RetrofitErrorHandler implements ErrorHandler {
    /**
     * Registers the no-op handler unless a handler is already registered; RxJavaPlugins rejects
     * a second registration.
     */
    public RetrofitErrorHandler() {
        /*
          避免逸出异常
         */
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {
                }
            });
        } catch (IllegalStateException e) {
            // 已注册
        }
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        switch (cause.getKind()) {
            case NETWORK:
                // The tip is read through the app context, so AppContextUtil must hold a context
                // before a network failure is handled, and the original cause is kept.
                return new NetErrorException(AppContextUtil.getContext().getResources().
                        getString(R.string.ele_mysearch_net_error_tips), cause);
            case HTTP:
                try {
                    int statusCode = cause.getResponse().getStatus();
                    // A 500 whose body parses as ErrorEntry yields BizException with its message;
                    // any failure reading status or body falls through to SysException.
                    ErrorEntry entry = statusCode == 500 ? (ErrorEntry) cause.getBodyAs(ErrorEntry.class) : null;
                    if (entry != null) {
                        return new BizException(entry.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For example, a 404, or a 500 whose body yields no entry, returns a SysException
                // carrying cause.getMessage().
                return new SysException(cause.getMessage() );
            default:
                // Unlike the HTTP case, the body is parsed outside any try block, and a null entry
                // selects the generic data-error tip.
                ErrorEntry errorEntry = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                if (errorEntry != null) {
                    return new BizException(errorEntry.getMessage());
                } else {
                    return new SysException(AppContextUtil.getContext().getResources().getString(R.string.ele_mysearch_data_error_tips));
                }
        }
    }
}
