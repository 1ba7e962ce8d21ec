/*
 * Reads a reply whose "items" array holds CountWithNodeIdInternal entries into a list, using only
 * the annotated field because getter and setter detection is off; unknown keys are skipped.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.CountWithNodeIdInternal;

import java.util.List;

/**
 * @brief rest返回：计数列表，每项带节点ID
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseCountWithNodeIdList extends BaseListResponse<CountWithNodeIdInternal> {
    @JsonProperty("items")
    private List<CountWithNodeIdInternal> mItems;

    /**
     * Null if the reply lacked "items".
     */
    @Override
    public List<CountWithNodeIdInternal> getItems() {
        return mItems;
    }
}
