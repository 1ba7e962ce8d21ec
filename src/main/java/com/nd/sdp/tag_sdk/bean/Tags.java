/*
 * One response page of tags, with its total, its count and an items list bound as Tag.
 */
package com.nd.sdp.tag_sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Tags {
    @JsonProperty("total")
    private int mTotal;
    @JsonProperty("count")
    private int mCount;
    @JsonProperty("items")
    @JsonDeserialize(contentAs = Tag.class)
    private List<Tag> mTags;

    public int getTotal() {
        return mTotal;
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Returns the stored list directly; it is null if items was absent.
     */
    public List<Tag> getTags() {
        return mTags;
    }
}
