/*
 * Maps the server's history search response: the total match count and the list of history
 * messages.
 */
package com.nd.android.coresdk.message.search.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchHistoryMsgResult implements IHistoryMsgResult {
    @JsonProperty("total")
    private long mTotal;
    @JsonProperty("items")
    @JsonDeserialize(contentAs = HistoryMsg.class)
    private List<HistoryMsg> mHistoryMsgs;

    public long getSearchTotalCout() {
        return mTotal;
    }

    @Override
    public List<HistoryMsg> getHistoryMsgs() {
        // A missing items list yields a fresh empty list, so callers can loop over the result
        // without a null check.
        if (mHistoryMsgs == null) {
            return new ArrayList<>();
        }
        return mHistoryMsgs;
    }
}
