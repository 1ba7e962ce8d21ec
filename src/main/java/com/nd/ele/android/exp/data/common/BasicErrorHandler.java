/*
 * Logs each Retrofit failure to the local log, then lets the parent handler turn it into the
 * Throwable that is returned, so logging never alters the result. The constructor also tries to
 * install a process-wide RxJava error handler that prints stack traces.
 */
package com.nd.ele.android.exp.data.common;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.hy.ele.common.widget.util.CommonRetrofitErrorHandler;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class BasicErrorHandler extends CommonRetrofitErrorHandler {

    private static final String TAG = "BasicErrorHandler";

    public BasicErrorHandler() {
        super();
        // Registers a handler unless one is set: RxJavaPlugins rejects a second, so it is kept.
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {
                    e.printStackTrace();
                }
            });
        } catch (IllegalStateException e) {
            // a handler is already registered
        }
    }

    @Override
    public Throwable handleError(RetrofitError retrofitError) {
        // Logging runs first, so the raw error is recorded even if the parent conversion throws.
        printLocalLog(retrofitError);
        return super.handleError(retrofitError);
    }

    private void printLocalLog(RetrofitError e) {
        StringBuilder sb = new StringBuilder();
        sb.append("action=").append("handleError");
        sb.append("; url=").append(e.getUrl());
        sb.append("; kind=").append(e.getKind());
        sb.append("; msg=").append(e.getMessage());
        if (e.getResponse() != null) {
            TypedInput body = e.getResponse().getBody();
            // Byte-array bodies are decoded with the platform default charset. Any other body type
            // is appended through its toString, and a null body appears as "null".
            sb.append("; body=").append(body instanceof TypedByteArray
                    ? new String(((TypedByteArray) body).getBytes()) : body);
        }
        ExpLog.iLocal(TAG, sb.toString());
    }


}
