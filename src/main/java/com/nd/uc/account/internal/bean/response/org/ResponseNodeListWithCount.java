/*
 * Reads both "count" and "items" from a reply: the integer total and a list of NodeInternal, each
 * bound to its own annotated field.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.NodeInternal;

import java.util.List;

/**
 * @brief rest返回：带总数的节点列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseNodeListWithCount extends BaseListResponse<NodeInternal> {
    @JsonProperty("count")
    private int mCount;
    @JsonProperty("items")
    private List<NodeInternal> mItems;

    /**
     * Taken from the reply, not from the list size, so the two can differ; a missing "count" gives
     * 0.
     */
    public int getCount() {
        return mCount;
    }

    @Override
    public List<NodeInternal> getItems() {
        return mItems;
    }
}
