package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 视频地址域名: the hosts a video's relative urls are joined with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoHost implements Serializable {

    @JsonProperty("data")
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
