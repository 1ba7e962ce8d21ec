/*
 * Extends the core download info with a creation time held as a string and the task's
 * DownloadOptions. Both are public fields that also have plain getters and setters, so either
 * access path reads the same value.
 */
package com.nd.sdp.android.dm.ext.dao;

import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;

public class ExtBaseDownloadInfo extends BaseDownloadInfo {

    public String createTime;

    /** 下载配置 */
    public DownloadOptions downloadOptions;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public DownloadOptions getDownloadOptions() {
        return downloadOptions;
    }

    public void setDownloadOptions(DownloadOptions downloadOptions) {
        this.downloadOptions = downloadOptions;
    }

}
