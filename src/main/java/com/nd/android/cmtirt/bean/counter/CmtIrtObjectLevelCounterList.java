package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * 按层级统计的对象计数列表
 */
public class CmtIrtObjectLevelCounterList extends CmtIrtBaseType {

    private static final long serialVersionUID = -1877140131483184181L;

    /**
     * 数量
     */
    @JsonProperty("count")
    private int mCount;

    /**
     * 对象计数
     */
    @JsonProperty("items")
    private List<CmtIrtObjectCounter> mItems;

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public List<CmtIrtObjectCounter> getItems() {
        return mItems;
    }

    public void setItems(List<CmtIrtObjectCounter> items) {
        mItems = items;
    }
}
