/*
 * Jackson binding target for a user list response carrying a "count" value beside its "items"
 * array, with unknown keys ignored.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.internal.bean.UserInfoInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseUserListWithCount {

    /**
     * Defaults to 0 when the JSON has no "count"; it is not recomputed from the items.
     */
    @JsonProperty("count")
    private int mCount;

    @JsonProperty("items")
    private List<UserInfoInternal> mItems;

    public int getCount() {
        return mCount;
    }

    public List<UserInfoInternal> getItems() {
        return mItems;
    }

}
