/*
 * Wraps one page of object counters from JSON: items holds the CmtIrtObjectCounter entries and
 * count holds the count key, set separately from the list, so either may be missing or they may
 * disagree.
 */
package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

import java.util.List;

public class CmtIrtObjectCounterList extends CmtIrtBaseType {

    private static final long serialVersionUID = -1877140131483184180L;

    @JsonProperty("items")
    private List<CmtIrtObjectCounter> mItems;

    @JsonProperty("count")
    private int mCount;

    public List<CmtIrtObjectCounter> getItems() {
        return mItems;
    }

    public void setItems(List<CmtIrtObjectCounter> items) {
        mItems = items;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

}
