package com.nd.hy.android.content.lib.player.request.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * 业务层级异常（服务端返回的业务错误）
 */
public class BizException extends HermesException {

    public BizException() {
        super();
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
