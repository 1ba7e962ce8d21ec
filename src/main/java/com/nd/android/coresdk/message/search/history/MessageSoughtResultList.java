/*
 * Carries one page of sought messages plus the offset at which the next search continues. It can
 * be filled from JSON, with unknown properties ignored.
 */
package com.nd.android.coresdk.message.search.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageSoughtResultList implements ISoughtResult {
    /**
     * 下一次从此处继续查找
     */
    @JsonProperty("offset")
    private long mOffset;
    @JsonProperty("items")
    @JsonSerialize(contentAs = SoughtMessage.class)
    private List<SoughtMessage> mItems = new ArrayList<>();

    @Override
    public long getOffset() {
        return mOffset;
    }


    @Override
    public List<ISoughtMessage> getSearchedMessageList() {
        // Builds a new list on each call, so adding to or removing from it leaves mItems
        // unchanged; a null mItems gives an empty list.
        List<ISoughtMessage> result = new ArrayList<>();
        if (mItems != null) {
            result.addAll(mItems);

        }
        return result;
    }

    /**
     * Returns the live list, which the local search appends to directly.
     */
    public List<SoughtMessage> getItems() {
        return mItems;
    }

    /**
     * Keeps the given list itself, including null.
     */
    public void setItems(List<SoughtMessage> items) {
        this.mItems = items;
    }

    public void setOffset(long offset) {
        this.mOffset = offset;
    }
}
