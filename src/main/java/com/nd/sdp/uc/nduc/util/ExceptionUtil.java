/*
 * Builds the interceptor package's InterruptedException from failures, keeping the SDK error code
 * and message where one exists.
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.uc.account.NdUcSdkException;

public final class ExceptionUtil {

    private ExceptionUtil() {

    }

    /**
     * The argument's static type is Exception, so this instanceof check sends SDK exceptions to
     * the overload that keeps their error code; any other exception is only wrapped.
     */
    public static InterruptedException newInterruptedException(Exception e) {
        if (e instanceof NdUcSdkException) {
            return newInterruptedException((NdUcSdkException) e);
        }
        return new InterruptedException(e);
    }

    public static InterruptedException newInterruptedException(NdUcSdkException e) {
        InterruptedException cce;
        // A null SDK exception still yields an exception, built with the no-argument constructor.
        if (e == null) {
            cce = new InterruptedException();
        } else {
            cce = new InterruptedException(e.getErrorCode(), e.getMessage(), e);
        }
        return cce;
    }

    public static InterruptedException newInterruptedExceptionWithCallbackError() {
        return newInterruptedExceptionWithMsg("The callback of interrupte error!!!");
    }

    public static InterruptedException newInterruptedExceptionWithMsg(String msg) {
        return new InterruptedException(msg);
    }
}
