/*
 * Carries one institution tag as read from JSON. It is linked to its institution by inst_id and to
 * its dimension by tag_dimension_id. It has read-only getters and no setters, so its values come
 * only from deserialization.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.InstTag;

/**
 * 机构标签
 */
public class InstTagInternal implements InstTag {

    @JsonProperty("inst_id")
    private long mInstId;

    @JsonProperty("tag_id")
    private long mTagId;

    @JsonProperty("tag_dimension_id")
    private long mTagDimensionId;

    @JsonProperty("type")
    private int mType;

    @JsonProperty("query_status")
    private int mQueryStatus;

    /**
     * The JSON key visible_status fills mVisible, which getVisibleStatus returns; the getter and
     * the key match even though the field name differs.
     */
    @JsonProperty("visible_status")
    private int mVisible;

    @JsonProperty("tag_name")
    private String mTagName;

    @JsonProperty("seq")
    private int mSeq;

    @JsonProperty("description")
    private String mDescription;


    @Override
    public long getInstId() {
        return mInstId;
    }

    @Override
    public long getTagId() {
        return mTagId;
    }

    @Override
    public long getTagDimensionId() {
        return mTagDimensionId;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public int getQueryStatus() {
        return mQueryStatus;
    }

    @Override
    public int getVisibleStatus() {
        return mVisible;
    }

    @Override
    public String getTagName() {
        return mTagName;
    }

    @Override
    public int getSeq() {
        return mSeq;
    }
}
