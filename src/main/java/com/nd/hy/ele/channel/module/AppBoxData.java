package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 应用盒子数据：按分类排列的应用
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppBoxData implements Serializable {

    @JsonProperty("categories")
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
