package com.nd.contentService;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * 上传/下载进度与结果
 */
public interface ContentServiceTransmitListener {

    /**
     * @param path    本地文件或下载地址
     * @param current 已传输字节
     * @param total   总字节
     */
    void onProgressed(String path, long current, long total);

    /**
     * 上传时 result 为 dentry id, 下载时为本地文件路径
     */
    void onSuccess(String path, String result, String md5);

    void onFail(String path, String errorMessage, int errorCode);

    /**
     * 会话为空或过期时调用, 实现方更新 entity.session
     */
    void onRefreshSession(ContentServiceUploadEntity entity) throws ResourceException;
}
