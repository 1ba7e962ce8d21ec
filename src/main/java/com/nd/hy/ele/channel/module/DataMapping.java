package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * 动态数据到板块数据的映射：items_path 是数据中列表的 JSONPath，items 是各字段的取值路径
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataMapping implements Serializable {

    @JsonProperty("items_path")
    private String itemsPath;

    @JsonProperty("items")
    private Map<String, Object> items;

    public String getItemsPath() {
        return itemsPath;
    }

    public void setItemsPath(String itemsPath) {
        this.itemsPath = itemsPath;
    }

    public Map<String, Object> getItems() {
        return items;
    }

    public void setItems(Map<String, Object> items) {
        this.items = items;
    }
}
