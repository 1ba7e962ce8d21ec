/*
 * Unchecked exception that carries only a detail message, so callers need not declare or catch it.
 */
package com.nd.smartcan.appfactory.utils;

/**
 * 提供给内部使用的断言时的异常类
 */
public class ApfAssertionException extends RuntimeException {

    public ApfAssertionException(String detailMessage) {
        super(detailMessage);
    }

}
