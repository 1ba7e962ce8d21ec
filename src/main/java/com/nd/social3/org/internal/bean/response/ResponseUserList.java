/*
 * Jackson binding target for a response whose "items" array holds user records; unknown keys are
 * ignored.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.internal.bean.UserInfoInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseUserList {

    @JsonProperty("items")
    private List<UserInfoInternal> mItems;

    /**
     * Returns null rather than an empty list when "items" is absent.
     */
    public List<UserInfoInternal> getItems() {
        return mItems;
    }

}
