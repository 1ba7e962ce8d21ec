/*
 * Reads the "fail_ids" array of a batch operation response into a list of Long IDs. The list
 * starts empty, so a missing key gives an empty list.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

public class OperationRespBean {
    @JsonProperty(value = "fail_ids")
    @JsonDeserialize(contentAs = Long.class)
    protected List<Long> items = new ArrayList<>();

    @JsonIgnore
    public List<Long> getItems() {
        return items;
    }

    @JsonIgnore
    public void setItems(List<Long> items) {
        this.items = items;
    }
}
