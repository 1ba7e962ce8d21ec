/*
 * Retrofit error handler built on a shared common handler: it writes a diagnostic line for
 * non-HTTP failures, then lets the parent produce the returned Throwable. Its constructor also
 * installs a global RxJava error handler that prints stack traces, tolerating one already being
 * registered.
 */
package com.nd.ele.android.barrier.data.common;

import com.nd.hy.ele.common.widget.util.CommonRetrofitErrorHandler;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class BasicErrorHandler extends CommonRetrofitErrorHandler {
    private static final String TAG = "BasicErrorHandler";

    /**
     * Registers a global RxJava error handler only when none is registered yet, so creating more
     * handlers never replaces one already set.
     */
    public BasicErrorHandler() {
        try {
            RxJavaPlugins.getInstance()
                    .registerErrorHandler(new RxJavaErrorHandler() {
                        @Override
                        public void handleError(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        } catch (IllegalStateException e) {
            // a handler is already registered
        }
    }

    @Override
    public Throwable handleError(RetrofitError retrofitError) {
        // Only failures that are not HTTP status errors, such as network, conversion or unexpected
        // kinds, are logged here; HTTP errors go straight to the parent.
        if (retrofitError.getKind() != RetrofitError.Kind.HTTP) {
            printLog(retrofitError);
        }
        return super.handleError(retrofitError);
    }

    private void printLog(RetrofitError retrofitError) {
        StringBuilder info = new StringBuilder();
        info.append("action=").append("handleError")
                .append("; url=").append(retrofitError.getUrl())
                .append("; kind=").append(retrofitError.getKind())
                .append("; msg=").append(retrofitError.getMessage());

        // A response exists only when the server replied. A byte-array body is decoded with the
        // platform default charset; any other body type is appended through string conversion.
        if (null != retrofitError.getResponse()) {
            TypedInput body = retrofitError.getResponse().getBody();
            info.append("; body=").append(body instanceof TypedByteArray
                    ? new String(((TypedByteArray) body).getBytes()) : body);
        }
        BarLog.e(TAG, info.toString());
    }
}
