package com.nd.hy.android.course.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 笔记附加数据: the resource name and note total that a note page shows beside the note's biz data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteOtherData implements Serializable {

    @JsonProperty("resource_name")
    private String resourceName;
    @JsonProperty("total")
    private long total;
    @JsonProperty("course_name")
    private String courseName;

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
