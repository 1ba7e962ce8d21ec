package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * 报名表中上传文件的 ID 与下载地址
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingFile {

    @JsonProperty("id")
    private String id;

    @JsonProperty("urls")
    private List<String> urls;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
