package com.nd.sdp.courseware.exerciseupload.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 作答中的一个附件：{"type":"image","format":"path|base64","content":"本地路径或 base64","url":"上传后的地址"}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachmentData {
    @JsonProperty("type")
    private String type;
    @JsonProperty("format")
    private String format;
    @JsonProperty("content")
    private String content;
    @JsonProperty("url")
    private String url;
    @JsonProperty("dentryId")
    private String dentryId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }
}
