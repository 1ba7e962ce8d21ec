/*
 * Signals ClientResource could not build the request; UcRestClient then falls back.
 */
package com.nd.sdp.android.uc.client.rest;

/**
 * ClientResource不支持的情况
 *
 */
public class UnSupportException extends Exception {
    public UnSupportException() {
        super("can not build Request by ClientResource");
    }
}
