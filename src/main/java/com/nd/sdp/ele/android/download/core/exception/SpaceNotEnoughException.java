/*
 * Subtype of NoRetryException, so handlers catching NoRetryException also receive it.
 */
package com.nd.sdp.ele.android.download.core.exception;

public class SpaceNotEnoughException extends NoRetryException {
    public SpaceNotEnoughException(String detailMessage) {
        super(detailMessage);
    }
}
