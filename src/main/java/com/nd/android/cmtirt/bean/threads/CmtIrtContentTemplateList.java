/*
 * Holds one page of content templates as Jackson reads it, with the "count" key going to mCount
 * and the "items" key going to mItems. The accessors only read and write those two fields.
 */
package com.nd.android.cmtirt.bean.threads;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

import java.util.List;

/**
 * 内容模板List
 */
public class CmtIrtContentTemplateList extends CmtIrtBaseType {
    @JsonProperty("count")
    int mCount;
    @JsonProperty("items")
    List<CmtIrtContentTemplate> mItems;

    public int getmCount() {
        return mCount;
    }

    public void setmCount(int mCount) {
        this.mCount = mCount;
    }

    public List<CmtIrtContentTemplate> getItems() {
        return mItems;
    }

    public void setItems(List<CmtIrtContentTemplate> mItems) {
        this.mItems = mItems;
    }
}
