package com.nd.android.cmtirt.bean.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * 对象id列表
 */
public class ObjectIdList extends CmtIrtBaseType {

    private static final long serialVersionUID = 6146328851370524131L;

    /**
     * 总数
     */
    @JsonProperty("count")
    private int mCount;

    /**
     * 对象id
     */
    @JsonProperty("items")
    private List<String> mItems;

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public List<String> getItems() {
        return mItems;
    }

    public void setItems(List<String> items) {
        mItems = items;
    }
}
