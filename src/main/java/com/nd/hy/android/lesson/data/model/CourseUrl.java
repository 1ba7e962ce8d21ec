package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 课程链接资源: the web address a url resource opens, with its alias and remark.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUrl implements Serializable {

    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("alias")
    private String alias;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("url")
    private String url;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
