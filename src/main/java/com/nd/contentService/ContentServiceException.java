package com.nd.contentService;

/**
 * 内容服务上传/下载失败
 */
public class ContentServiceException extends Exception {

    public ContentServiceException(String message) {
        super(message);
    }
}
