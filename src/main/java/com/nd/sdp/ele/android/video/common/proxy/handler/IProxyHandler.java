package com.nd.sdp.ele.android.video.common.proxy.handler;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;

/**
 * 代理请求的处理者
 */
public interface IProxyHandler {

    /**
     * 处理请求
     *
     * @param session 请求Session
     * @return 应答数据, 无法处理时为空
     */
    ResponseWrapper handle(IHTTPSession session);
}
