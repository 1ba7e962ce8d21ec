/*
 * Wraps the items array of user-id and name pairs; its setter is package-private, so outside code
 * only reads the list Jackson fills.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao.entity.anonymousName;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserIdNamesEntity {
    /**
     * Stays null when items is missing; entries keep the order of the JSON array.
     */
    @JsonProperty("items")
    private List<UserIdNameEntity> mIdNameEntityList;

    public List<UserIdNameEntity> getIdNameEntityList() {
        return mIdNameEntityList;
    }

    void setIdNameEntityList(List<UserIdNameEntity> idNameEntityList) {
        mIdNameEntityList = idNameEntityList;
    }

}
