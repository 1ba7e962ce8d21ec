/*
 * Checked exception that carries its message both as the exception text and as the message of an
 * ExtraErrorInfo whose other fields are null.
 */
package com.nd.sdp.star.starmodule.exception;

import com.nd.smartcan.core.restful.ExtraErrorInfo;

public class MyResourceException extends Exception {

    private final ExtraErrorInfo mExtraErrorInfo;

    public ExtraErrorInfo getExtraErrorInfo() {
        return mExtraErrorInfo;
    }

    public MyResourceException(String msg) {
        super(msg);

        mExtraErrorInfo = new ExtraErrorInfo(msg, null, null, null, null, null);
    }
}
