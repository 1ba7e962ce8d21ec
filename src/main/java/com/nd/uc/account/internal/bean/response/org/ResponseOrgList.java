/*
 * Binds a reply's "items" array to a list of OrgInternal through the annotated field only, with
 * getter and setter detection off and unknown keys ignored.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.OrgInternal;

import java.util.List;

/**
 * @brief rest返回：机构列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgList extends BaseListResponse<OrgInternal> {
    @JsonProperty("items")
    private List<OrgInternal> mItems;

    /**
     * Null if "items" was absent.
     */
    @Override
    public List<OrgInternal> getItems() {
        return mItems;
    }
}
