package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

/**
 * A knowledge point of a business course on the platform side (mapped from the data layer's CourseKnowledgeVo).
 */
public class PlatformKnowledgeVo implements Serializable {
    private String id;
    private String knowledgeId;
    private String parentKnowledgeId;
    private String title;
    private String lessonId;
    private int orderNumber;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getParentKnowledgeId() {
        return parentKnowledgeId;
    }

    public void setParentKnowledgeId(String parentKnowledgeId) {
        this.parentKnowledgeId = parentKnowledgeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
