/*
 * Holds a language list parsed from JSON: the entries under "items" and a separate "count" value,
 * which nothing here keeps in step with the array's length.
 */
package com.nd.pbl.pblcomponent.setting.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 多语言的信息类
 */
public class LanguageInfo {
    @JsonProperty("items")
    private LanguageItemInfo[] itemInfo;
    @JsonProperty("count")
    private int count;

    public LanguageItemInfo[] getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(LanguageItemInfo[] itemInfo) {
        this.itemInfo = itemInfo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
