/*
 * Pairs the status an interceptor decides on with an optional error message; the status is fixed
 * at construction and the message stays null until setErrorMsg is called.
 */
package com.nd.android.coresdk.message.interceptor;

/**
 * 拦截结果
 * <p>Description: 发送失败或被禁止时，错误信息会记录到msg的 extValue中，key是send_error</p>
 *
 */
public class InterceptResult {

    private InterceptStatus mStatus;

    private String mErrorMsg;

    public InterceptResult(InterceptStatus status) {
        mStatus = status;
    }

    public InterceptStatus getStatus() {
        return mStatus;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    /**
     * 设置错误信息
     *
     * @param errorMsg 错误信息
     */
    public void setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }

}
