package com.nd.smartcan.frame.exception;

/**
 * 系统异常：数据解析失败、网络不佳等非业务错误, 带给用户看的说明
 */
public class SysException extends RuntimeException {

    private static final long serialVersionUID = 1;

    /**
     * @param message 说明
     */
    public SysException(String message) {
        super(message);
    }

    public SysException(String message, Throwable cause) {
        super(message, cause);
    }
}
