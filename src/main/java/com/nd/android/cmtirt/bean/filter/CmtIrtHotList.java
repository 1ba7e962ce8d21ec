package com.nd.android.cmtirt.bean.filter;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Neither this class nor its fields carry ORMLite annotations. count comes straight from the JSON
 * and is not checked against items, which is null when the key is missing.
 */
public class CmtIrtHotList {
    private static final long serialVersionUID = 5607117804420986093L;

    // 帖子数量
    @JsonProperty("count")
    private int mCount;
    // 帖子列表
    @JsonProperty("items")
    private List<CmtIrtHotInfo> mItems;

    /**
     * @return the count
     */
    public int getCount() {
        return mCount;
    }

    /**
     * @param count
     *            the count to set
     */
    public void setCount(int count) {
        this.mCount = count;
    }

    /**
     * @return the items
     */
    public List<CmtIrtHotInfo> getItems() {
        return mItems;
    }

    /**
     * @param items
     *            the items to set
     */
    public void setItems(List<CmtIrtHotInfo> items) {
        this.mItems = items;
    }
}
