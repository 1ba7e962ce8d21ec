/*
 * Wraps the count and items of CmtIrtInterCurUserObject entries from JSON. The fields are
 * package-private, and getItems returns the held ArrayList itself, so any change a caller makes to
 * it shows up in this object.
 */
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

import java.util.ArrayList;

public class CmtIrtInterCurUserObjectList extends CmtIrtBaseType {

    private static final long serialVersionUID = 4768849102606669681L;

    @JsonProperty("count")
    int mCount;

    @JsonProperty("items")
    ArrayList<CmtIrtInterCurUserObject> mItems;

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public ArrayList<CmtIrtInterCurUserObject> getItems() {
        return mItems;
    }

    public void setItems(ArrayList<CmtIrtInterCurUserObject> items) {
        mItems = items;
    }

}
