/*
 * Business-layer exception built on HermesException, offering the four usual constructor forms.
 * BasicErrorHandler returns it for HTTP failures whose body does not give an ErrorEntry.
 */
package com.nd.hy.e.train.certification.data.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * 来自于业务层的异常类
 *
 */
public class ETrainCertificationBizException extends HermesException {

    /**
     * 构造函数
     */
    public ETrainCertificationBizException() {
        super();
    }

    /**
     * 构造函数
     */
    public ETrainCertificationBizException(String detailMessage) {
        // BasicErrorHandler passes Retrofit's own error message here.
        super(detailMessage);
    }

    /**
     * 构造函数
     */
    public ETrainCertificationBizException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 构造函数
     */
    public ETrainCertificationBizException(Throwable throwable) {
        super(throwable);
    }
}
