/*
 * Reads the "items" array of a response into InstTagDimensionInternal objects, ignoring other
 * properties.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.internal.bean.InstTagDimensionInternal;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResponseInstTagDimensionList extends BaseResponse {

    /**
     * The concrete element type in the declaration is enough for Jackson, so no contentAs is
     * needed. The list is null if "items" is absent.
     */
    @JsonProperty("items")
    private List<InstTagDimensionInternal> mItems;

    public List<InstTagDimensionInternal> getItems() {
        return mItems;
    }
}
