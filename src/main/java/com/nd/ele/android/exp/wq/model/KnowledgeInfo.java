/*
 * Holds one knowledge point's id, title and wrong count, plus an optional lesson id. There are no
 * setters, so the values are fixed at construction.
 */
package com.nd.ele.android.exp.wq.model;

/**
 * 知识点数据模型
 */
public class KnowledgeInfo {

    private String knowledgeId;
    private String title;
    private int wrongCount;
    private String lessonId;

    /**
     * This constructor leaves lessonId null, which shows in getId.
     */
    public KnowledgeInfo(int wrongCount, String knowledgeId, String title) {
        this.wrongCount = wrongCount;
        this.knowledgeId = knowledgeId;
        this.title = title;
    }

    public KnowledgeInfo(int wrongCount, String knowledgeId, String title, String lessonId) {
        this.wrongCount = wrongCount;
        this.knowledgeId = knowledgeId;
        this.title = title;
        this.lessonId = lessonId;
    }

    public int getWrongCount() {
        return wrongCount;

    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getTitle() {
        return title;
    }

    public String getLessonId() {
        return lessonId;
    }

    /**
     * Joins lessonId and knowledgeId with an underscore, so "L1" and "K9" give "L1_K9". After the
     * three-argument constructor, lessonId is null and string concatenation yields "null_K9".
     */
    public String getId() {
        return lessonId + '_' + knowledgeId;
    }
}
