package com.nd.sdp.android.proxylayer.uploadProxy;

/**
 * A file handed to an upload proxy, with the extras the business attaches to it.
 */
public interface IUploadFile {
    String getName();

    void setName(String name);

    String getPath();

    void setSrc(String src);

    String getMimeType();

    long getFileSize();

    void setFileSize(long size);

    String getMd5();

    void setMd5(String md5);

    String getUploadId();

    void setUploadId(String id);

    void addExt(String key, Object ext);

    <T> T getExt(String key);
}
