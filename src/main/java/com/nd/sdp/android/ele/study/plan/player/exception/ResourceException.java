/*
 * Unchecked exception with no message or cause, so methods that throw it need not declare it.
 */
package com.nd.sdp.android.ele.study.plan.player.exception;

public class ResourceException extends RuntimeException {
    public ResourceException() {
        super();
    }
}
