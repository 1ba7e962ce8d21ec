/*
 * Reads a response's "items" array into InstTagInternal objects. The list is null when the array
 * is absent, and unknown properties are ignored.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.internal.bean.InstTagInternal;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResponseInstTagList extends BaseResponse {

    @JsonProperty("items")
    private List<InstTagInternal> mItems;

    public List<InstTagInternal> getItems() {
        return mItems;
    }
}
