/*
 * Reads a reply whose "items" is an array of arrays, turning each inner array into its own list of
 * OrgInternal; unknown keys are ignored.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.OrgInternal;

import java.util.List;

/**
 * @brief rest返回：机构列表的列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgsList extends BaseListResponse<List<OrgInternal>> {

    /**
     * For example [[a, b], [c]] gives two inner lists, of sizes 2 and 1.
     */
    @JsonProperty("items")
    private List<List<OrgInternal>> mItems;

    @Override
    public List<List<OrgInternal>> getItems() {
        return mItems;
    }
}
