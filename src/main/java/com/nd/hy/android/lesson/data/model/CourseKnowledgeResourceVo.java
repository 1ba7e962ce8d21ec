package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 知识点资源: a lesson resource listed under a knowledge point; the knowledge id is the extra key column.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseKnowledgeResourceVo extends CourseResourceVo {

    @JsonProperty("knowledge_id")
    private String knowledgeId;

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }
}
