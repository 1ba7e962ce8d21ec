/*
 * Request body carrying a list of user ids under the user_ids key, taken from the constructor.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetUserInfosParam {

    @JsonProperty("user_ids")
    private List<Long> mUserIds;

    /**
     * Keeps the caller's list as given, so later changes to it show up when the request is
     * serialized.
     */
    public GetUserInfosParam(List<Long> ids) {
        mUserIds = ids;
    }
}
