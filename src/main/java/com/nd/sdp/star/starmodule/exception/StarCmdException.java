/*
 * Checked exception holding the Status and ExtraErrorInfo of a failed request. Its accessors read
 * the error code, host and HTTP code from them and tolerate either one being null.
 */
package com.nd.sdp.star.starmodule.exception;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;

public class StarCmdException extends Exception {
    private Status mStatus;
    private ExtraErrorInfo mExtraErrorInfo;

    public Status getStatus() {
        return mStatus;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return mExtraErrorInfo;
    }

    public String getErrorCode() {
        return mExtraErrorInfo == null ? null : mExtraErrorInfo.getCode();
    }

    public String getHostId() {
        return mExtraErrorInfo == null ? null : mExtraErrorInfo.getHost();
    }

    public int getHttpCode() {
        // A missing Status is reported as -1, so callers can tell it apart from a real status
        // code.
        return mStatus == null ? -1 : mStatus.getCode();
    }

    public StarCmdException(String msg, Status status, ExtraErrorInfo info) {
        super(msg);
        mStatus = status;
        mExtraErrorInfo = info;
    }

    public StarCmdException(String msg, Status status, ExtraErrorInfo info, Exception src) {
        super(msg, src);
        mStatus = status;
        mExtraErrorInfo = info;
    }
}
