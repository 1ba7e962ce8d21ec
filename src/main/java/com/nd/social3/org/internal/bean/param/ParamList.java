/*
 * Wraps a list so it serializes as an object with one "items" array, and inherits JSON rendering
 * in toString from BaseResponse. Fields bind by annotation only.
 */
package com.nd.social3.org.internal.bean.param;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.social3.org.internal.bean.response.BaseResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ParamList<T> extends BaseResponse {

    /**
     * contentAs forces elements to Long when reading JSON, whatever T is. Writing emits the
     * elements as they are.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = Long.class)
    private List<T> mItems;

    public ParamList(List<T> items) {
        mItems = items;
    }
}
