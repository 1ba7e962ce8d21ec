/*
 * Jackson binding target for a response carrying a "count" number next to an "items" array of node
 * records, with unknown keys ignored.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgNodeListWithCount {

    /**
     * Stays 0 when "count" is absent; it is read from JSON as sent and is not derived from the
     * size of mItems.
     */
    @JsonProperty("count")
    private int mCount;

    @JsonProperty("items")
    private List<OrgNodeInfoInternal> mItems;

    public int getCount() {
        return mCount;
    }

    /**
     * Null when "items" is missing from the response.
     */
    public List<OrgNodeInfoInternal> getItems() {
        return mItems;
    }
}
