/*
 * Reads a response's "items" array into OrgInfoInternal objects. Unknown properties are ignored
 * and toString comes from BaseResponse.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.internal.bean.OrgInfoInternal;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResponseOrgList extends BaseResponse {

    /**
     * The list is null when the response has no "items" array.
     */
    @JsonProperty("items")
    private List<OrgInfoInternal> mItems;

    public List<OrgInfoInternal> getItems() {
        return mItems;
    }
}
