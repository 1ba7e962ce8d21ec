/*
 * Wraps the JSON "items" array as a list of ResItem; the list is stored and returned as the same
 * reference.
 */
package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ResItemsVo implements Serializable {
    @JsonProperty("items")
    private List<ResItem> items;

    public List<ResItem> getItems() {
        return items;
    }

    public void setItems(List<ResItem> items) {
        this.items = items;
    }
}
