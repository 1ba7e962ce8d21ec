/*
 * Wraps one search response: Jackson binds the JSON "page" object into an EleSearchResultItem and
 * "custom_type" into a string, and the accessors return both as stored.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EleSearchResult {

    @JsonProperty("page")
    private EleSearchResultItem eleSearchResultItem;
    @JsonProperty("custom_type")
    private String customType;

    public EleSearchResultItem getEleSearchResultItem() {
        return eleSearchResultItem;
    }

    public void setEleSearchResultItem(EleSearchResultItem eleSearchResultItem) {
        this.eleSearchResultItem = eleSearchResultItem;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }
}
