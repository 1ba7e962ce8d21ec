/*
 * Marks a transfer as a download (code 0) or an upload (code 1).
 */
package com.nd.module_im.chatfilelist.bean;

/**
 * 文件类型
 */
public enum FileType {
    /**
     * 下载
     */
    DOWNLOAD(0),
    /**
     * 上传
     */
    UPLOAD(1);

    private int value;

    FileType(int value) {
        this.value = value;
    }
}
