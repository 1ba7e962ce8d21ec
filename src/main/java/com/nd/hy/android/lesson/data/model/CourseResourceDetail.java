/*
 * Holds a course's file list, filled by Jackson from the JSON key resources; the list reference is
 * stored and returned without copying and stays null until set.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class CourseResourceDetail implements Serializable {
    /**
     * 文件列表
     */
    @JsonProperty(value = "resources")
    private List<CourseResourceVo> resources;

    public void setResources(List<CourseResourceVo> resources) {
        this.resources = resources;
    }

    public List<CourseResourceVo> getResources() {
        return resources;
    }
}
