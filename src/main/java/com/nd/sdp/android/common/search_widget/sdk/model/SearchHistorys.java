/*
 * Wraps a search history list that is serialized under "items".
 */
package com.nd.sdp.android.common.search_widget.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchHistorys {
    /**
     * Leaves the list null, so callers that build an empty history assign a new list themselves;
     * toString needs that list to be non-null.
     */
    public SearchHistorys() {
    }

    public SearchHistorys(List<SearchHistory> searchHistories) {
        this.searchHistories = searchHistories;
    }

    @JsonProperty("items")
    @JsonDeserialize(contentAs = SearchHistory.class)

    public List<SearchHistory> searchHistories;

    @Override
    public String toString() {
        return searchHistories.toString();
    }
}
