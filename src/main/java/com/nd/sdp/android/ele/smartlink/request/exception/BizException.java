package com.nd.sdp.android.ele.smartlink.request.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * 业务层异常 (服务端返回的错误)
 */
public class BizException extends HermesException {

    public BizException() {
    }

    public BizException(String detailMessage) {
        super(detailMessage);
    }

    public BizException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BizException(Throwable throwable) {
        super(throwable);
    }
}
