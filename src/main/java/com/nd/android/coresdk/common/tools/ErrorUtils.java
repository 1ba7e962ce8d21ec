package com.nd.android.coresdk.common.tools;

import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

/**
 * Reports the SDK's errors through the error proxy, under a business name and a code.
 */
public final class ErrorUtils {
    private static final String TAG = "ErrorUtils";

    private ErrorUtils() {
    }

    public static void uploadError(String business, int code, String message) {
        uploadError(business, code, message, new Throwable(message));
    }

    public static void uploadError(String business, int code, Throwable throwable) {
        ErrorProxy.onError(business, code, throwable);
    }

    public static void uploadError(String business, int code, String message, Throwable throwable) {
        ErrorProxy.onError(business, code, message, throwable);
    }

    /**
     * An error that must not go unnoticed (lost data, for instance).
     */
    public static void uploadFatalError(String business, int code, String message) {
        ErrorProxy.onFatalError(business, code, message, new Throwable(message));
    }

    /**
     * The same, under an operation name instead of a code.
     */
    public static void uploadFatalError(String business, String operation, String message) {
        ErrorProxy.onFatalError(business, 0, operation, message, new Throwable(message));
    }

    /**
     * Logs a caught exception of a database or data operation under the operation's name.
     */
    public static void logger(String operation, Throwable throwable) {
        LogProxy.e(TAG, operation + ":" + (throwable == null ? "" : throwable.getMessage()));
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * The current call stack, at most depth frames below the caller, one per line; logged under
     * tag and returned.
     */
    public static String printInvokeStack(String tag, int depth) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        // 0 is getStackTrace, 1 this method.
        for (int i = 2; i < elements.length && i < depth + 2; i++) {
            sb.append(elements[i].toString()).append("\n");
        }
        String stack = sb.toString();
        LogProxy.d(tag, stack);
        return stack;
    }
}
