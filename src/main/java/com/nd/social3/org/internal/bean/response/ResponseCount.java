/*
 * Carries a single count read from the "count" JSON field. It stays 0 when the field is missing,
 * and other properties are ignored.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResponseCount extends BaseResponse {

    @JsonProperty("count")
    private int mCount;

    public int getCount() {
        return mCount;
    }
}
