/*
 * Business-logic failure type for the tag component, built on HermesException and offering the
 * four usual constructor forms: empty, message, message with cause, and cause.
 */
package com.nd.hy.android.search.tag.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * 标签组件业务逻辑异常
 */
public class EleSearchTagBizException extends HermesException {
    public EleSearchTagBizException() {
    }

    public EleSearchTagBizException(String detailMessage) {
        super(detailMessage);
    }

    public EleSearchTagBizException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public EleSearchTagBizException(Throwable throwable) {
        super(throwable);
    }
}
