/*
 * Carries one tag dimension of an institution as read from JSON. Each field is bound by its
 * JsonProperty name and exposed read-only through the InstTagDimension getters, and with no
 * setters the values come only from deserialization.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.InstTagDimension;

/**
 * 机构标签维度
 */
public class InstTagDimensionInternal implements InstTagDimension {

    @JsonProperty("inst_id")
    private long mInstId;

    @JsonProperty("tag_dimension_id")
    private long mTagDimensionId;

    @JsonProperty("tag_dimension_name")
    private String mTagDimensionName;

    @JsonProperty("seq")
    private int mSeq;

    @JsonProperty("description")
    private String mDescription;


    @Override
    public long getInstId() {
        return mInstId;
    }

    @Override
    public long getTagDimensionId() {
        return mTagDimensionId;
    }

    @Override
    public String getTagDimensionName() {
        return mTagDimensionName;
    }

    @Override
    public int getSeq() {
        return mSeq;
    }
}
