/*
 * Unchecked exception that signals empty data and carries only a detail message.
 */
package com.nd.hy.ele.common.widget.model;

/**
 * Model: 通用空数据异常
 */
public class CommonEmptyDataException extends RuntimeException {
    public CommonEmptyDataException(String detailMessage) {
        super(detailMessage);
    }
}
