package com.nd.edu.router.sdk.request.exception;

/**
 * 业务异常: 服务端返回的业务错误, 消息可直接提示
 */
public class BizException extends RuntimeException {

    public BizException() {
        super();
    }

    public BizException(String message, Throwable cause) {
        super(message, cause);
    }

    public BizException(String message) {
        super(message);
    }

    public BizException(Throwable cause) {
        super(cause);
    }
}
