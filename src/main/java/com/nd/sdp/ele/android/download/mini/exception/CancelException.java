/*
 * Signals a cancelled download, and since it extends InterruptedException it is caught by handlers
 * written for thread interruption.
 */
package com.nd.sdp.ele.android.download.mini.exception;

/**
 * 用于特殊类型的异常抛出。用户调用cancel方法时抛出，提示取消下载任务
 */

public class CancelException extends InterruptedException {
    public CancelException() {
        super("Download cancelled");
    }
}
