/*
 * Reads the "items" array into OrgNodeCountInternal objects. It does not extend BaseResponse, so
 * its toString is Object's default.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.internal.bean.OrgNodeCountInternal;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResponseOrgNodeCountList {

    @JsonProperty("items")
    private List<OrgNodeCountInternal> mItems;

    public List<OrgNodeCountInternal> getItems() {
        return mItems;
    }
}
