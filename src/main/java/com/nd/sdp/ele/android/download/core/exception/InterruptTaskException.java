package com.nd.sdp.ele.android.download.core.exception;

/**
 * 任务被取消(暂停、删除), 下载线程就此结束
 */
public class InterruptTaskException extends DownloadException {

    public InterruptTaskException() {
        super("task interrupted");
    }
}
