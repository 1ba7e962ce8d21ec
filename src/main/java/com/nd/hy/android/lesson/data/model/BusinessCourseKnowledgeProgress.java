/*
 * Plain data holder for one knowledge item's progress within a lesson, filled by Jackson from the
 * JSON keys id, lesson_id, knowledge_id, status and standard_status. It is not a DBFlow model.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BusinessCourseKnowledgeProgress {

    @JsonProperty("id")
    private String id;
    @JsonProperty("lesson_id")
    private String lessonId;
    @JsonProperty("knowledge_id")
    private String knowledgeId;
    /**
     * status and standardStatus are primitive ints, so when the JSON lacks them the fields keep
     * their default 0.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("standard_status")
    private int standardStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStandardStatus() {
        return standardStatus;
    }

    public void setStandardStatus(int standardStatus) {
        this.standardStatus = standardStatus;
    }
}
