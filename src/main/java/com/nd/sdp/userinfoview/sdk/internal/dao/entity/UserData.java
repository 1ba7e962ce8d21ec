/*
 * Holds one user's id and that user's data entries, read from user_id and datas; UserDataList
 * gathers these under its items key.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserData {

    /**
     * The id is a string here, while UserIdEntity and UserIdNameEntity carry user_id as a long.
     */
    @JsonProperty("user_id")
    private String mUserId;

    @JsonProperty("datas")
    private List<UserDataItemView> mDataItems;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public List<UserDataItemView> getDataItems() {
        return mDataItems;
    }

    public void setDataItems(List<UserDataItemView> dataItems) {
        this.mDataItems = dataItems;
    }
}
