/*
 * Read-only InstTag view of a tag record read from JSON: tag id, tag dimension id, a type, a query
 * status and a visible status, each left at zero when its key is missing.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.InstTag;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstTagInternal implements InstTag {

    @JsonProperty("tag_id")
    private long mTagId;

    @JsonProperty("tag_dimension_id")
    private long mTagDimensionId;

    /**
     * type, query_status and visible_status are plain ints passed through unchanged, with no range
     * check.
     */
    @JsonProperty("type")
    private int mType;

    @JsonProperty("query_status")
    private int mQueryStatus;

    /**
     * The visible_status key lands in mVisible, which getVisibleStatus returns.
     */
    @JsonProperty("visible_status")
    private int mVisible;

    @JsonProperty("inst_id")
    private long mInstId;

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
}
