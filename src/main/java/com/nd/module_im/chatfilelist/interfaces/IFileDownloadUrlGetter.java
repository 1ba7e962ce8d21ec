package com.nd.module_im.chatfilelist.interfaces;

/**
 * 获取文件下载的url
 * 
 */
public interface IFileDownloadUrlGetter {

    /**
     * 获取文件下载的url
     * 
     * @param fileId 文件id
     * @param path 文件的fullPath
     * @return url
     */
    String getFileDownloadUrl(String fileId, String path);
}
