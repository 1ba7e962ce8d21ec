/*
 * Holds one page of interactions from JSON: the items list, the count key, and an embedded
 * object_counter that Jackson builds as a full CmtIrtObjectCounter. The three are filled
 * independently, so count need not equal the list size, and the counter stays null when its key is
 * absent.
 */
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;

import java.util.List;

public class CmtIrtInterActionList extends CmtIrtBaseType {

    private static final long serialVersionUID = 8986017061249150264L;

    @JsonProperty("items")
    private List<CmtIrtInterAction> mItems;

    @JsonProperty("count")
    private int mCount;

    @JsonProperty("object_counter")
    private CmtIrtObjectCounter mObjectCounter;

    public CmtIrtObjectCounter getObjectCounter() {
        return mObjectCounter;
    }

    public void setObjectCounter(CmtIrtObjectCounter objectCounter) {
        mObjectCounter = objectCounter;
    }

    public List<CmtIrtInterAction> getItems() {
        return mItems;
    }

    public void setItems(List<CmtIrtInterAction> items) {
        mItems = items;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

}
