/*
 * Wraps the JSON "items" array as a list of RankConfigItem, and stays null when the key is absent.
 */
package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class RankConfigs implements  Serializable{

    @JsonProperty("items")
    private List<RankConfigItem>items;

    public List<RankConfigItem> getItems() {
        return items;
    }

    public void setItems(List<RankConfigItem> items) {
        this.items = items;
    }
}
