package com.nd.module_im.chatfilelist.interfaces;

import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;

/**
 * 获取下载选项
 */
public interface IFileDownloadOptionsGetter {

    /**
     * 获取下载选项
     * 
     * @param fileId 文件id
     * @param localPath 本地路径
     * @param md5 md5
     * @return 下载选项
     * @throws Exception
     */
    public DownloadOptionsBuilder getFileDownloadOptions(String fileId, String localPath, String md5)
            throws Exception;
}
