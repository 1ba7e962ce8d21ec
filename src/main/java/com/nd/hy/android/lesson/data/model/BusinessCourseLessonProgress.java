package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 课时学习进度: a lesson's id and whether it reached the course's standard (standard_status).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessCourseLessonProgress implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("standard_status")
    private int standardStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStandardStatus() {
        return standardStatus;
    }

    public void setStandardStatus(int standardStatus) {
        this.standardStatus = standardStatus;
    }
}
