package com.nd.sdp.ele.android.video.common.proxy.response;

/**
 * 应答状态
 */
public interface IStatus {

    /**
     * @return 状态行, 如 "200 OK"
     */
    String getDescription();

    /**
     * @return 状态码
     */
    int getRequestStatus();
}
