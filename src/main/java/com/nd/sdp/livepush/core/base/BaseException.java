/*
 * Checked exception that carries only a message and no code.
 */
package com.nd.sdp.livepush.core.base;

public class BaseException extends java.lang.Exception {
    public BaseException(String detailMessage){
        super(detailMessage);
    }
}
