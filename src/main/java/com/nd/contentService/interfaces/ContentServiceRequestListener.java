package com.nd.contentService.interfaces;

import com.nd.contentService.ContentServiceUploadEntity;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * 上传/下载的进度、结果与异常
 */
public interface ContentServiceRequestListener {

    void onProgressed(String path, long current, long total);

    /**
     * @param localPath 上传的本地文件
     * @param dentry    上传后内容服务中的文件
     * @param md5       文件MD5
     */
    void onUploadSuccess(String localPath, Dentry dentry, String md5);

    /**
     * @param url       下载地址
     * @param localPath 保存的本地文件
     * @param md5       文件MD5, 可为空
     */
    void onDownloadSuccess(String url, String localPath, String md5);

    /**
     * @param taskId     下载地址或任务id, 上传时可为空
     * @param localPath  本地文件路径, 下载时为空
     * @param isDownload 是否下载(或高优先级任务)
     * @param e          异常
     */
    void onException(String taskId, String localPath, boolean isDownload, Exception e);

    /**
     * 会话为空或过期时调用, 实现方更新 entity.session
     */
    void onRefreshSession(ContentServiceUploadEntity entity) throws ResourceException;
}
