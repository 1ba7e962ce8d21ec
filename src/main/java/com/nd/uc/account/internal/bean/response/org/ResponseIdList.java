/*
 * Holds a reply whose "items" array is a plain list of numeric ids, bound to the annotated field;
 * unknown keys are ignored.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * @brief rest返回：ID列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseIdList extends BaseListResponse<Long> {
    /**
     * contentAs reads every element as a Long, so JSON [3, 42] yields Long 3 and Long 42.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = Long.class)
    private List<Long> mItems;

    @Override
    public List<Long> getItems() {
        return mItems;
    }
}
