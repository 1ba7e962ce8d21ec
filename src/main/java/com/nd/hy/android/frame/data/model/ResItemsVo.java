package com.nd.hy.android.frame.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * This wraps the "items" array of module settings (frame package's model).
 */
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
