/*
 * Holds the resumable state of an unfinished chunked upload in a form Jackson can read and write.
 * The state is the chunk size, the upload id, the initiate-stage S3UpLoadToken and a map of
 * integer keys to ETag strings, stored under the JSON names chunk_size, upload_id, init_token and
 * etags.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;

import java.util.Map;

/**
 * 分块上传仅客户端内部使用的类
 * 该类存储未完成的上传文件的上传状态
 */

public class S3UploadStatus {

    private static final String KEY_CHUNK_SIZE = "chunk_size";
    private static final String KEY_UPLOAD_ID = "upload_id";
    private static final String KEY_INIT_TOKEN = "init_token";
    private static final String KEY_ETAGS = "etags";

    /**
     * The object fields start null and mChunkSize starts at 0 until a setter or deserialization
     * fills them.
     */
    @JsonProperty(KEY_CHUNK_SIZE)
    private int mChunkSize;

    @JsonProperty(KEY_UPLOAD_ID)
    private String upload_id = null;

    @JsonProperty(KEY_INIT_TOKEN)
    private S3UpLoadToken init_token = null;

    @JsonProperty(KEY_ETAGS)
    private Map<Integer, String> etags = null;

    public String getUpload_id() {
        return upload_id;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    public S3UpLoadToken getInit_token() {
        return init_token;
    }

    public void setInit_token(S3UpLoadToken init_token) {
        this.init_token = init_token;
    }

    public Map<Integer, String> getEtags() {
        return etags;
    }

    /**
     * Stores the caller's map itself rather than a copy, so later changes to that map show up
     * here.
     */
    public void setEtags(Map<Integer, String> etags) {
        this.etags = etags;
    }

    @JsonIgnore
    public int getChunkSize() {
        return mChunkSize;
    }

    @JsonIgnore
    public void setChunkSize(int chunkSize) {
        this.mChunkSize = chunkSize;
    }
}
