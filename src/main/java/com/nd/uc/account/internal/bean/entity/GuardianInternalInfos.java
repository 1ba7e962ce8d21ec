/*
 * Wrapper for a JSON object whose items array holds guardian records; getItems returns that list
 * as deserialized, or null when items is absent.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GuardianInternalInfos {
    @JsonProperty("items")
    private List<GuardianInternal> mItems;

    public List<GuardianInternal> getItems() {
        return mItems;
    }
}
