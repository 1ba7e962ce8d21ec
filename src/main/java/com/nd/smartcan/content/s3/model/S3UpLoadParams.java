/*
 * Jackson-mapped parameters for an upload: host, token, bucket, object name, platform, date and
 * URL, plus chunk size, chunk count, headers and method. Every field carries its JSON key through
 * @JsonProperty. The first seven are also reached through "getm"/"setm" accessors tagged with the
 * same keys. The accessors for chunks, headers and method are instead marked @JsonIgnore. It holds
 * data only.
 */
package com.nd.smartcan.content.s3.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * 上传参数
 */
public class S3UpLoadParams {

    /**
     * These hold the same strings as the annotations on mUpLoadHeaders and mUpLoadMethod below.
     */
    private static final String KEY_UPLOAD_HEADERS = "upload_headers";
    private static final String KEY_UPLOAD_METHOD = "upload_method";

    /**
     * Only the JSON key names are given for these fields; the code does not check their formats.
     */
    @JsonProperty("upload_host")   // 服务器地址
    private String mUploadHost;
    @JsonProperty("upload_token")   // 上传token
    private String mUploadToken;
    @JsonProperty("upload_bucket") // 上传文件桶id
    private String mUploadBucket;
    @JsonProperty("object_name")   // 文件id
    private String mObjectName;

    @JsonProperty("upload_platform") // 上传平台
    private String mUploadPlatform;
    @JsonProperty("upload_date")   // 上传时间
    private String mUploadDate;

    /**
     * Primitive ints, so when "chunk_size" or "chunks" is missing they stay 0.
     */
    @JsonProperty("chunk_size")
    private int mChunkSize;
    @JsonProperty("chunks")
    private int mChunks;
    /**
     * Headers kept as a map of names to untyped values, stored by reference.
     */
    @JsonProperty("upload_headers")
    private Map<String, Object> mUpLoadHeaders;
    /**
     * The method is kept as a plain string name.
     */
    @JsonProperty("upload_method")
    private String mUpLoadMethod;

    @JsonProperty("upload_url")   // 上传地址
    private String mUploadUrl;


    /**
     * The no-argument constructor lets Jackson build the object and then fill the fields.
     */
    public S3UpLoadParams() {
    }


    public S3UpLoadParams(String uploadHost,
                          String uploadToken,
                          String uploadBucket,
                          String objectName,
                          String uploadPlatform,
                          String uploadDate,
                          String uploadUrl) {
    }


    @JsonProperty("upload_host")
    public final String getmUploadHost() {
        return mUploadHost;
    }

    @JsonProperty("upload_host")
    public final void setmUploadHost(String mUploadHost) {
        this.mUploadHost = mUploadHost;
    }

    @JsonProperty("upload_token")
    public final String getmUploadToken() {
        return mUploadToken;
    }

    @JsonProperty("upload_token")
    public final void setmUploadToken(String mUploadToken) {
        this.mUploadToken = mUploadToken;
    }

    @JsonProperty("upload_bucket")
    public final String getmUploadBucket() {
        return mUploadBucket;
    }

    @JsonProperty("upload_bucket")
    public final void setmUploadBucket(String mUploadBucket) {
        this.mUploadBucket = mUploadBucket;
    }

    @JsonProperty("object_name")
    public final String getmObjectName() {
        return mObjectName;
    }

    @JsonProperty("object_name")
    public final void setmObjectName(String mObjectName) {
        this.mObjectName = mObjectName;
    }

    /**
     * Unlike most getters here, this one and getmUploadDate are not final, so a subclass may
     * override them.
     */
    @JsonProperty("upload_platform")
    public String getmUploadPlatform() {
        return mUploadPlatform;
    }

    @JsonProperty("upload_platform")
    public final void setmUploadPlatform(String mUploadPlatform) {
        this.mUploadPlatform = mUploadPlatform;
    }

    @JsonProperty("upload_date")
    public String getmUploadDate() {
        return mUploadDate;
    }

    @JsonProperty("upload_date")
    public final void setmUploadDate(String mUploadDate) {
        this.mUploadDate = mUploadDate;
    }


    @JsonProperty("upload_url")
    public final String getmUploadUrl() {
        return mUploadUrl;
    }

    @JsonProperty("upload_url")
    public final void setmUploadUrl(String mUploadUrl) {
        this.mUploadUrl = mUploadUrl;
    }

    /**
     * This accessor and those below it have no JSON key of their own; the field annotations carry
     * the keys.
     */
    @JsonIgnore
    public int getChunkSize() {
        return mChunkSize;
    }

    @JsonIgnore
    public void setChunkSize(int mChunkSize) {
        this.mChunkSize = mChunkSize;
    }

    @JsonIgnore
    public int getChunks() {
        return mChunks;
    }

    @JsonIgnore
    public void setChunks(int mChunks) {
        this.mChunks = mChunks;
    }

    @JsonIgnore
    public Map<String, Object> getUpLoadHeaders() {
        return mUpLoadHeaders;
    }

    @JsonIgnore
    public void setUpLoadHeaders(Map<String, Object> mUpLoadHeaders) {
        this.mUpLoadHeaders = mUpLoadHeaders;
    }

    @JsonIgnore
    public String getUpLoadMethod() {
        return mUpLoadMethod;
    }

    @JsonIgnore
    public void setUpLoadMethod(String mUpLoadMethod) {
        this.mUpLoadMethod = mUpLoadMethod;
    }
}
