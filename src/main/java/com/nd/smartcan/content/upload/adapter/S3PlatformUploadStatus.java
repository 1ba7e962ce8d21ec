package com.nd.smartcan.content.upload.adapter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;

import java.util.ArrayList;

/**
 * S3分块上传的进度，本地保存以便续传：初始化的上传参数、uploadId及已上传分块的etag（按顺序）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class S3PlatformUploadStatus {

    @JsonProperty("init_token")
    private S3UpLoadToken init_token;

    @JsonProperty("upload_id")
    private String upload_id;

    @JsonProperty("etags")
    private ArrayList<String> etags;

    public S3UpLoadToken getInit_token() {
        return init_token;
    }

    public void setInit_token(S3UpLoadToken init_token) {
        this.init_token = init_token;
    }

    public String getUpload_id() {
        return upload_id;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    public ArrayList<String> getEtags() {
        return etags;
    }

    public void setEtags(ArrayList<String> etags) {
        this.etags = etags;
    }
}
