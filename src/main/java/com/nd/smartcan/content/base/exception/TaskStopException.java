package com.nd.smartcan.content.base.exception;

/**
 * 传输任务被停止：任务的处理结束，但不算失败
 */
public class TaskStopException extends Exception {

    public TaskStopException(String message) {
        super(message);
    }
}
