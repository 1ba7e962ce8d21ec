/*
 * Wraps the items array of UserData objects, the outer layer of the user data JSON: list, then
 * user, then each item view.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDataList {

    /**
     * Null, not empty, when items is absent.
     */
    @JsonProperty("items")
    private List<UserData> mUserDatas;

    public List<UserData> getUserDatas() {
        return mUserDatas;
    }

    public void setUserDatas(List<UserData> userDatas) {
        this.mUserDatas = userDatas;
    }
}
