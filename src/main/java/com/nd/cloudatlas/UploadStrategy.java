package com.nd.cloudatlas;

/**
 * 上传策略
 */
public enum UploadStrategy {
    /**
     * 启动时上传
     */
    UPLOAD_ON_START,
    /**
     * 按间隔定时上传
     */
    UPLOAD_BY_INTERVAL
}
