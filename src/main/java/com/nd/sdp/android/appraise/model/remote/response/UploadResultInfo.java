package com.nd.sdp.android.appraise.model.remote.response;

import com.nd.sdp.android.appraise.model.remote.request.DentrySerializable;

/**
 * 一个文件上传到内容服务后的结果
 */
public class UploadResultInfo {

    public String id;

    public String localPath;

    public String remoteUrl;

    public DentrySerializable dentry;

    public UploadResultInfo(String id, String localPath, String remoteUrl) {
        this.id = id;
        this.localPath = localPath;
        this.remoteUrl = remoteUrl;
    }
}
