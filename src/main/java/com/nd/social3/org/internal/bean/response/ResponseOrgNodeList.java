/*
 * Jackson binding target for a response whose "items" array holds node records; only annotated
 * fields are bound, and unknown JSON keys are skipped rather than failing.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgNodeList {

    @JsonProperty("items")
    private List<OrgNodeInfoInternal> mItems;

    /**
     * Returns null when the response had no "items" key.
     */
    public List<OrgNodeInfoInternal> getItems() {
        return mItems;
    }

}
