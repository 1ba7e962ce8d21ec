/*
 * Carries only the integer "count" of a reply, read straight into the annotated field; other keys
 * are ignored.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * @brief rest返回：仅返回总数
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseCount extends BaseResponse {
    @JsonProperty("count")
    private int mCount;

    /**
     * Gives 0 when the reply had no "count", the int default.
     */
    public int getCount() {
        return mCount;
    }
}
