/*
 * Reads a reply whose "items" array holds CountWithOrgIdInternal entries into a list, using only
 * the annotated field because getter and setter detection is off; unknown keys are skipped.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.CountWithOrgIdInternal;

import java.util.List;

/**
 * @brief rest返回：计数列表，每项带机构ID
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseCountWithOrgIdList extends BaseListResponse<CountWithOrgIdInternal> {
    @JsonProperty("items")
    private List<CountWithOrgIdInternal> mItems;

    /**
     * Null if the reply lacked "items".
     */
    @Override
    public List<CountWithOrgIdInternal> getItems() {
        return mItems;
    }
}
