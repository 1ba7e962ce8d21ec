/*
 * Generic request body that wraps any list under a single items key.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParamList<T> {
    /**
     * The Long content hint applies only when reading. When writing, the elements of whatever type
     * T is are sent as they are.
     */
    @JsonDeserialize(contentAs = Long.class)
    @JsonProperty("items")
    private List<T> mItems;

    public ParamList(List<T> items) {
        mItems = items;
    }
}
