package com.nd.android.im.filecollection.sdk.transferer.download;

/**
 * 可下载的文件：下载地址、大小、md5和本地保存的目录与文件名
 */
public interface BaseDownloadable {
    String getDownloadUrl();

    long getSize();

    String getMd5();

    String getStoreFolder();

    String getStoreName();
}
