package com.nd.smartcan.content.upload.adapter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;

import java.util.ArrayList;

/**
 * S3平台分块上传的进度，保存在SharedPreferences中用于断点续传
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class S3PlatformUploadStatus {

    @JsonProperty("upload_id")
    private String upload_id;

    @JsonProperty("init_token")
    private S3UpLoadToken init_token;

    /**
     * 已上传分块的etag，按分块顺序
     */
    @JsonProperty("etags")
    private ArrayList<String> etags;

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

    public ArrayList<String> getEtags() {
        return etags;
    }

    public void setEtags(ArrayList<String> etags) {
        this.etags = etags;
    }
}
