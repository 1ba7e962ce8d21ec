package com.nd.sdp.android.rnnews.newssdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.rnnews.newssdk.common.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻搜索结果：总数、是否到底和本页条目
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResultDetail extends BaseListBean {
    private static final long serialVersionUID = -6135238212537451375L;

    @JsonProperty("items")
    private List<SearchResultItem> items = new ArrayList<>();

    public List<SearchResultItem> getItems() {
        return items;
    }

    public void setItems(List<SearchResultItem> items) {
        this.items = items;
    }
}
