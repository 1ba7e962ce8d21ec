/*
 * Formats a request id, load-target id and readable state name into one line with optional extra
 * text, then logs it at debug or error level.
 */
package com.velsavan.android.monet.glide.util;

import com.velsavan.android.monet.core.MonetLogger;
import com.velsavan.android.monet.core.state.IStatable;

/**
 * Log utility
 */
public class LogUtil {

    public static final void printState(String content, int requestId, int loadTargetId, int state) {
        final StringBuilder log = new StringBuilder();
        // Output reads like "Request[3] LoadTarget[7] State=<name> text"; null content drops the
        // trailing space and text.
        log.append("Request[").append(requestId)
                .append("] LoadTarget[").append(loadTargetId)
                .append("] State=").append(IStatable.Util.showState(state));
        if (content != null) {
            log.append(' ').append(content);
        }
        MonetLogger.d(log.toString());
    }

    /**
     * Same line format as printState, but sent to the error log.
     */
    public static final void errorState(String content, int requestId, int loadTargetId, int state) {
        final StringBuilder log = new StringBuilder();
        log.append("Request[").append(requestId)
                .append("] LoadTarget[").append(loadTargetId)
                .append("] State=").append(IStatable.Util.showState(state));
        if (content != null) {
            log.append(' ').append(content);
        }
        MonetLogger.e(log.toString());
    }

}
