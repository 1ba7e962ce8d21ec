package com.nd.sdp.ele.android.download.core.service.thread.strategy;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;

/**
 * 下载文件的命名策略
 */
public interface IFileNamingStrategy {

    /**
     * @param targetDir 下载根目录
     * @return 资源保存的本地路径
     */
    String getFilePath(String targetDir, DownloadResource resource);

    /**
     * 本地路径已被其它资源占用时, 生成新的路径
     */
    String onConflict(String filePath);

    /**
     * 路径冲突时是否改名
     */
    boolean isRenameOnConflict();
}
