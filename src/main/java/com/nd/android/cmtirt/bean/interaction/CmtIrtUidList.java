/*
 * Carries a JSON list of user ids as Long values together with the count key. Jackson fills the
 * two independently, so items may be null or may hold a different number of entries than count.
 */
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

import java.util.List;

public class CmtIrtUidList extends CmtIrtBaseType {

    private static final long serialVersionUID = 8986017061249150264L;

    @JsonProperty("items")
    private List<Long> mItems;

    @JsonProperty("count")
    private int mCount;

    public List<Long> getItems() {
        return mItems;
    }

    public void setItems(List<Long> items) {
        mItems = items;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

}
