/*
 * Checked exception with a fixed message for a download whose size cannot be learned from the
 * response; it carries no cause and no extra data.
 */
package com.nd.sdp.ele.android.download.mini.exception;

/**
 * 文件大小异常。当需要手动判断任务下载进度时，但网络请求返回的头部信息中没有先关信息（即不支持断点续传），并且没有文件大小抛出异常。
 */
public class FileSizeException extends Exception {
    public FileSizeException() {
        super("Transfer-Encoding not found as well as can't know size of download, giving up");
    }
}
