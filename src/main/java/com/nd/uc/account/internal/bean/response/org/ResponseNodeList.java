/*
 * Turns the "items" array of a reply into a list of NodeInternal via the annotated field, with
 * getter and setter detection off and unknown keys skipped.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.NodeInternal;

import java.util.List;

/**
 * @brief rest返回：节点列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseNodeList extends BaseListResponse<NodeInternal> {
    @JsonProperty("items")
    private List<NodeInternal> mItems;

    /**
     * Null when "items" is missing.
     */
    @Override
    public List<NodeInternal> getItems() {
        return mItems;
    }
}
