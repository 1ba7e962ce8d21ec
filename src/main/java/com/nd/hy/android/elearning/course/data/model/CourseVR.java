package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 课程VR资源: the VR package's id, title, source file name and download urls.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseVR implements Serializable {

    @JsonProperty("vr_id")
    private String vrId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("source_file_name")
    private String sourceFileName;
    @JsonProperty("urls")
    private List<String> urls;

    public String getVrId() {
        return vrId;
    }

    public void setVrId(String vrId) {
        this.vrId = vrId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSourceFileName() {
        return sourceFileName;
    }

    public void setSourceFileName(String sourceFileName) {
        this.sourceFileName = sourceFileName;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
