/*
 * Serializable view object for one lesson resource: its ids, name and int type, status, list
 * position flags, counts, duration, live start time and URL location. The TYPE and STATUS
 * constants name the int codes, and getTypeStr turns the type into a label string. equals and
 * hashCode make the pair of resourceId and lessonId the object's identity, so sets and map keys
 * merge entries that share both ids.
 */
package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class PlatformResourceVo implements Serializable {
    /**
     * 视频
     */
    public static final int TYPE_VIDEO = 0;
    /**
     * 课件
     */
    public static final int TYPE_DOCUMENT = 1;
    /**
     * URL网页
     */
    public static final int TYPE_URL = 3;
    /**
     * Scorm
     */
    public static final int TYPE_SCORM = 5;
    /**
     * 作业
     */
    public static final int TYPE_EXERCISE = 9;
    /**
     * 考试
     */
    public static final int TYPE_EXAM = 10;

    /**
     * Live type, code 17. getTypeStr has no case for it, so it maps to LESSON_UNKNOWN.
     */
    public static final int TYPE_LIVE = 17;

    /**
     * 未开始
     */
    public static final int STATUS_NOT_STARTED = 0;
    /**
     * 直播中
     */
    public static final int STATUS_LIVE = 1;
    /**
     * 课程结束无直播回放
     */
    public static final int STATUS_FINISHED_NO_RECORD = 2;
    /**
     * 课程结束，回放准备中
     */
    public static final int STATUS_FINISHED_RECORD_IN_PREPERATION = 5;
    /**
     * 课程结束，直播回放可观看
     */
    public static final int STATUS_FINISHED_RECORD_READY = 6;

    private String userId;
    private String businessCourseId;
    private String resourceId;
    private String knowledgeId;
    private String lessonId;
    private String name;
    private int type;
    /**
     * Plain flags that change only through setListHead and setListTail; nothing here works them
     * out from a list.
     */
    private boolean listHead;
    private boolean listTail;
    /**
     * Int status. The STATUS constants above use 0, 1, 2, 5 and 6, with no code for 3 or 4.
     */
    private int status;
    private int cataType;
    private int pageCount;
    private long duration;
    private int questionCount;
    /**
     * Kept as the raw String passed to setLiveStartTime; it is never parsed here.
     */
    private String liveStartTime;
    /**
     * Set apart from cataType; the two values are never checked against each other.
     */
    private boolean isFromKnowledge;

    private String urlLocation;

    public void setFromKnowledge(boolean isFromKnowledge) {
        this.isFromKnowledge = isFromKnowledge;
    }

    public boolean isFromKnowledge() {
        return isFromKnowledge;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public void setBusinessCourseId(String businessCourseId) {
        this.businessCourseId = businessCourseId;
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

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only codes 0, 1 and 10 have labels, and 10 maps to LESSON_EXERCISE. Any other code, such as
     * 3 for URL or 17 for live, falls through to LESSON_UNKNOWN.
     */
    public String getTypeStr() {
        switch (type) {
            case PlatformResourceVo.TYPE_VIDEO:
                return "LESSON_VIDEO";
            case PlatformResourceVo.TYPE_DOCUMENT:
                return "LESSON_DOCUMENT";
            case PlatformResourceVo.TYPE_EXAM:
                return "LESSON_EXERCISE";
        }
        return "LESSON_UNKNOWN";
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCataType() {
        return cataType;
    }

    public void setCataType(int cataType) {
        this.cataType = cataType;
    }

    public boolean isListHead() {
        return listHead;
    }

    public void setListHead(boolean isListHead) {
        this.listHead = isListHead;
    }

    public boolean isListTail() {
        return listTail;
    }

    public void setListTail(boolean isListTail) {
        this.listTail = isListTail;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setQuestionCount(int count) {
        questionCount = count;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getUrlLocation() {
        return urlLocation;
    }

    public void setUrlLocation(String urlLocation) {
        this.urlLocation = urlLocation;
    }

    @JsonIgnore
    private ExtendData exData = new ExtendData();

    public ExtendData getExData() {
        return exData;
    }

    public void setExData(ExtendData exData) {
        this.exData = exData;
    }

    /**
     * Matches on resourceId and lessonId only, comparing both with String.equals; name, type,
     * status and exData play no part. For example, two objects with resourceId r1 and lessonId l1
     * are equal even if one has status 1 and the other status 6. Any subclass instance passes the
     * instanceof check.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof PlatformResourceVo)) {
            return false;
        }
        PlatformResourceVo pl = (PlatformResourceVo) o;
        if (resourceId != null && resourceId.equals(pl.getResourceId())) {
            if (lessonId != null && lessonId.equals(pl.getLessonId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same two fields as equals, with 0 for a null field: hash = 31 * hash(resourceId) +
     * hash(lessonId), so equal objects get equal hashes. Changing either id after the object is
     * put in a HashSet or HashMap leaves it filed under the old hash.
     */
    @Override
    public int hashCode() {
        int result = resourceId != null ? resourceId.hashCode() : 0;
        result = 31 * result + (lessonId != null ? lessonId.hashCode() : 0);
        return result;
    }
}
