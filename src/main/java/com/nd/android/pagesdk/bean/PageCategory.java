/*
 * One page category read from JSON: a "category_name" string and an "items" list of
 * PageCategoryItem, each bound through its annotated field and matching accessors.
 */
package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Description: Page类目，实现{@link JsonProperty}
 */
public class PageCategory extends PageBaseType {

    private static final long serialVersionUID = 1L;

    // 类目名称
    @JsonProperty(value = "category_name")
    private String mCategoryName;

    // Page中Item项
    @JsonProperty("items")
    private List<PageCategoryItem> mItemInfos;

    @JsonProperty(value = "category_name")
    public String getCategoryName() {
        return mCategoryName;
    }

    @JsonProperty(value = "category_name")
    public void setCategoryName(String pName) {
        mCategoryName = pName;
    }

    @JsonProperty("items")
    public List<PageCategoryItem> getItemInfos() {
        return mItemInfos;
    }

    /**
     * Keeps the given list reference, so the field stays null when the JSON has no "items" key.
     */
    @JsonProperty("items")
    public void setItemInfos(List<PageCategoryItem> pInfos) {
        mItemInfos = pInfos;
    }
}
