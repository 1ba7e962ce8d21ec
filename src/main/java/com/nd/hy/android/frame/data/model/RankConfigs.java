package com.nd.hy.android.frame.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * This wraps the "items" array of ranking entries (frame package's model).
 */
public class RankConfigs implements Serializable {

    @JsonProperty("items")
    private List<RankConfigItem> items;

    public List<RankConfigItem> getItems() {
        return items;
    }

    public void setItems(List<RankConfigItem> items) {
        this.items = items;
    }
}
