/*
 * Reads a response whose "items" array holds numeric ids, returned as a list of Long. Unknown
 * properties are ignored.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResponseIdList extends BaseResponse {

    /**
     * The list is null, not empty, when "items" is absent from the JSON.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = Long.class)
    private List<Long> mItems;

    public List<Long> getItems() {
        return mItems;
    }
}
