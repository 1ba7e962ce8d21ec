/*
 * Serializable description of one course resource: ids, type, title text, study status, size and
 * duration, catalog placement, a long location and a URL location. Catalog placement is recorded
 * three ways, each set on its own by its own setter: mCatalogId, mCataType checked against the
 * CATA_TYPE constants, and the isFromKnowledge flag together with lessonId and knowledgeId.
 */
package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.hy.android.lesson.data.model.ResourceType;

import java.io.Serializable;

public class PlatformResource implements Serializable {

    private String mUuid;
    private String mResourceId;
    /**
     * mType holds a ResourceType while mOriginalType keeps a raw int type; they are set separately
     * and neither is derived from the other.
     */
    private ResourceType mType;
    private int mOriginalType;
    private String mTitle;
    private String mSubTitle;
    /**
     * Stays null until setStatus runs; ResourceStatus gives each state a level from 1 to 4.
     */
    private ResourceStatus mStatus;
    private long mFileSize;
    private long mDuration;
    private String mCatalogId;
    private String mParentTitle;
    private int mIndex;
    /**
     * Long position value, 0 until setLocation runs. It is separate from the location that
     * PlatformResourceWithLocation stores beside a resource.
     */
    private long mLocation;
    /**
     * Defaults to 0, which equals CATA_TYPE_CHAPTER, so a resource counts as under a chapter until
     * it is set to CATA_TYPE_KNOWLEDGE (1).
     */
    private int mCataType;
    private String mUrlLocation;

    private String lessonId;
    private String knowledgeId;
    /**
     * The field is named isFromKnowledge, but its accessors are setFromKnowledge and
     * isFromKnowledge, so bean tools see the property as fromKnowledge.
     */
    private boolean isFromKnowledge;

    /**
     * 与getCatalogId()字段不同，该字段指明资源所属目录的id为目录的id（chapterId或)还是知识点id（knowledgeId）
     */
    public static final int CATA_TYPE_CHAPTER = 0;
    public static final int CATA_TYPE_KNOWLEDGE = 1;


    public void setFromKnowledge(boolean isFromKnowledge) {
        this.isFromKnowledge = isFromKnowledge;
    }

    public boolean isFromKnowledge() {
        return isFromKnowledge;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String mUuid) {
        this.mUuid = mUuid;
    }

    public String getResourceId() {
        return mResourceId;
    }

    public void setResourceId(String mResourceId) {
        this.mResourceId = mResourceId;
    }

    public ResourceType getType() {
        return mType;
    }

    public void setType(ResourceType mType) {
        this.mType = mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public void setSubTitle(String mSubTitle) {
        this.mSubTitle = mSubTitle;
    }

    public ResourceStatus getStatus() {
        return mStatus;
    }

    public void setStatus(ResourceStatus mStatus) {
        this.mStatus = mStatus;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long mFileSize) {
        this.mFileSize = mFileSize;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public String getCatalogId() {
        return mCatalogId;
    }

    public void setCatalogId(String mCatalogId) {
        this.mCatalogId = mCatalogId;
    }

    public String getParentTitle() {
        return mParentTitle;
    }

    public void setParentTitle(String mParentTitle) {
        this.mParentTitle = mParentTitle;
    }

    @JsonIgnore
    private ExtendData exData = new ExtendData();

    public ExtendData getExData() {
        return exData;
    }

    public void setExData(ExtendData exData) {
        this.exData = exData;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public int getOriginalType() {
        return mOriginalType;
    }

    public void setOriginalType(int mOriginalType) {
        this.mOriginalType = mOriginalType;
    }

    public long getLocation() {
        return mLocation;
    }

    public void setLocation(long mLocation) {
        this.mLocation = mLocation;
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

    public int getCataType() {
        return mCataType;
    }

    public void setCataType(int mCataType) {
        this.mCataType = mCataType;
    }

    public String getUrlLocation() {
        return mUrlLocation;
    }

    public void setUrlLocation(String mUrlLocation) {
        this.mUrlLocation = mUrlLocation;
    }
}
