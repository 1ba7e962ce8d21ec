/*
 * A checked exception for live video failures that carries only a message.
 */
package com.nd.sdp.liveplay.common.exception;

public class BaseVideoLiveError extends Exception {

    public BaseVideoLiveError(String msg) {
        super(msg);
    }
}
