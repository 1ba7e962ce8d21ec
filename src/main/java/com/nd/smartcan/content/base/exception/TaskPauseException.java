package com.nd.smartcan.content.base.exception;

/**
 * 传输任务被暂停：任务的处理结束，但不算失败
 */
public class TaskPauseException extends Exception {

    public TaskPauseException(String message) {
        super(message);
    }
}
