/*
 * Unchecked base exception for this module, with the four standard RuntimeException constructors
 * passed straight through. NetworkException extends it.
 */
package com.nd.hy.e.train.certification.data.exception;

/**
 * 应急自定义Exception
 *
 */
public class ETrainCertificationException extends RuntimeException {

    /**
     * 构造函数
     */
    public ETrainCertificationException() {
        super();
    }

    /**
     * 构造函数
     */
    public ETrainCertificationException(String detailMessage) {
        // Callers can read this message back through getMessage().
        super(detailMessage);
    }

    /**
     * 构造函数
     */
    public ETrainCertificationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 构造函数
     */
    public ETrainCertificationException(Throwable throwable) {
        super(throwable);
    }
}
