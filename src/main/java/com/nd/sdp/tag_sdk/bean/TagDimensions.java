/*
 * One response page of tag dimensions. It holds the JSON total and count values and an items list
 * whose elements are bound as TagDimension.
 */
package com.nd.sdp.tag_sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TagDimensions {
    @JsonProperty("total")
    private int mTotal;
    @JsonProperty("count")
    private int mCount;
    @JsonProperty("items")
    @JsonDeserialize(contentAs = TagDimension.class)
    private List<TagDimension> mTagDimensions;

    public int getTotal() {
        return mTotal;
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Returns the stored list itself, which is null when the response has no items key.
     */
    public List<TagDimension> getTagDimensions() {
        return mTagDimensions;
    }
}
