/*
 * Jackson binding target for a response whose "items" value is a list of org-record lists, with
 * unknown keys ignored.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.internal.bean.OrgInfoInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgsList {

    /**
     * Each element of "items" must itself be a JSON array, so the payload is an array of arrays of
     * org records.
     */
    @JsonProperty("items")
    private List<List<OrgInfoInternal>> mItems;

    public List<List<OrgInfoInternal>> getItems() {
        return mItems;
    }

}
