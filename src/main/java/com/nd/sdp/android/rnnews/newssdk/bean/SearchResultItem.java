/*
 * Serializable JSON bean for one search hit. Jackson maps the news detail from the news key and
 * its category from the category key, and either may be absent and stay null.
 */
package com.nd.sdp.android.rnnews.newssdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 原子搜索返回对象
 *
 */
public class SearchResultItem implements Serializable {
    /**
     * Holds the same value as BaseListBean's serialVersionUID, and changing it stops earlier
     * serialized forms from deserializing.
     */
    private static final long serialVersionUID = -215452964666584689L;
    @JsonProperty("news")
    private NewsDetail news;
    @JsonProperty("category")
    private CategoryInfo category;

    public NewsDetail getNews() {
        return news;
    }

    public void setNews(NewsDetail news) {
        this.news = news;
    }

    public CategoryInfo getCategory() {
        return category;
    }

    public void setCategory(CategoryInfo category) {
        this.category = category;
    }
}
