/*
 * A Jackson-mapped Serializable holder for the resource list under a knowledge point, filled from
 * the JSON key "resources".
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 知识点下的资源列表
 */
public class CourseKnowledgeResourceDetail implements Serializable {

    @JsonProperty("resources")
    private List<CourseKnowledgeResourceVo> resources;

    public void setResources(List<CourseKnowledgeResourceVo> resources) {
        this.resources = resources;
    }

    public List<CourseKnowledgeResourceVo> getResources() {
        return resources;
    }
}
