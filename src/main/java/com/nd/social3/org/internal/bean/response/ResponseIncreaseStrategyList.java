/*
 * Reads the "items" array of a response into ResponseIncreaseStrategy objects, one per array
 * element. Unknown top-level properties are ignored.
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
public class ResponseIncreaseStrategyList extends BaseResponse {

    /**
     * The list is null when "items" is missing. contentAs names the same class as the declared
     * element type.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = ResponseIncreaseStrategy.class)
    private List<ResponseIncreaseStrategy> mItems;

    public List<ResponseIncreaseStrategy> getItems() {
        return mItems;
    }
}
