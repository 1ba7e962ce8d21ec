/*
 * Reads an organization page as a "count" plus an "items" list. count comes straight from JSON and
 * is not derived from the list size.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.internal.bean.OrgInfoInternal;

import java.util.List;

/**
 * Unlike most responses here, it does not extend BaseResponse, so toString is not JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResponseOrgListWithCount {

    @JsonProperty("count")
    private int mCount;

    @JsonProperty("items")
    private List<OrgInfoInternal> mItems;

    public int getCount() {
        return mCount;
    }

    public List<OrgInfoInternal> getItems() {
        return mItems;
    }
}
