package com.nd.smartcan.frame.exception;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

/**
 * DAO 层的异常：带请求的状态(状态码、说明)和服务端返回的错误信息
 */
public class DaoException extends Exception {

    private static final long serialVersionUID = 1;

    private Status mStatus;

    private ExtraErrorInfo mExtraErrorInfo;

    /**
     * @param code    状态码
     * @param message 说明
     */
    public DaoException(int code, String message) {
        super(message);
        mStatus = new Status(code);
        mStatus.setDescription(message);
    }

    /**
     * 由网络请求的异常生成，保留其状态和服务端错误信息
     */
    public DaoException(ResourceException e) {
        super(e);
        if (e != null) {
            mStatus = e.getStatus();
            mExtraErrorInfo = e.getExtraErrorInfo();
        }
    }

    public Status getStatus() {
        return mStatus;
    }

    /**
     * @return 状态码，没有状态时为 0
     */
    public int getCode() {
        return mStatus == null ? 0 : mStatus.getCode();
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return mExtraErrorInfo;
    }

    public void setExtraErrorInfo(ExtraErrorInfo errorInfo) {
        mExtraErrorInfo = errorInfo;
    }

    /**
     * 依次取服务端错误信息、状态说明、异常自身的信息
     */
    @Override
    public String getMessage() {
        if (mExtraErrorInfo != null && !TextUtils.isEmpty(mExtraErrorInfo.getMessage())) {
            return mExtraErrorInfo.getMessage();
        }
        if (mStatus != null && !TextUtils.isEmpty(mStatus.getDescription())) {
            return mStatus.getDescription();
        }
        return super.getMessage();
    }
}
