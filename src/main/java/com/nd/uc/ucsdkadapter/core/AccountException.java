package com.nd.uc.ucsdkadapter.core;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;

/**
 * 帐号操作的异常：HTTP 状态和服务端返回的错误信息
 */
public final class AccountException extends Exception {
    private static final long serialVersionUID = 1L;

    private final Status mStatus;
    private final ExtraErrorInfo mErrorInfo;

    public AccountException(Status status, ExtraErrorInfo errorInfo) {
        mStatus = status;
        mErrorInfo = errorInfo;
    }

    public Status getStatus() {
        return mStatus;
    }

    public ExtraErrorInfo getErrorInfo() {
        return mErrorInfo;
    }

    public String getErrorMessage() {
        if (mErrorInfo == null) {
            return "网络不可用";
        }
        return mErrorInfo.getMessage();
    }
}
