/*
 * Reads the integer "count" and the "items" array of OrgInternal from one reply, each into its own
 * annotated field; unknown keys are skipped.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.OrgInternal;

import java.util.List;

/**
 * @brief rest返回：带总数的机构列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgListWithCount extends BaseListResponse<OrgInternal> {
    @JsonProperty("count")
    private int mCount;
    @JsonProperty("items")
    private List<OrgInternal> mItems;

    /**
     * Comes straight from the reply, not from the list size, so the two may differ; 0 when "count"
     * is missing.
     */
    public int getCount() {
        return mCount;
    }

    @Override
    public List<OrgInternal> getItems() {
        return mItems;
    }
}
