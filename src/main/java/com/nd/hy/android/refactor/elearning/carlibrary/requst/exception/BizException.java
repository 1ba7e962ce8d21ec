package com.nd.hy.android.refactor.elearning.carlibrary.requst.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * 业务层级异常（服务端返回的业务错误）
 *
 */
public class BizException extends HermesException {

    public BizException() {
        super();
    }

    public BizException(String message) {
        super(message);
    }

    public BizException(String message, Throwable cause) {
        super(message, cause);
    }

    public BizException(Throwable cause) {
        super(cause);
    }
}
