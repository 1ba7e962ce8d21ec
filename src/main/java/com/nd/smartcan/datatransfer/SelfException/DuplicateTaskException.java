package com.nd.smartcan.datatransfer.SelfException;

/**
 * 相同的任务还没有执行结束时重复提交
 */
public class DuplicateTaskException extends Exception {

    public DuplicateTaskException(String message) {
        super(message);
    }
}
