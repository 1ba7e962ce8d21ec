package com.nd.android.cmtirt.bean.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * 列表页/多媒体点赞配置，配置项原样保存在 items 中
 */
public class CmtIrtConfig extends CmtIrtBaseType {

    private static final long serialVersionUID = -1590829360425722137L;

    /**
     * 配置项数量
     */
    @JsonProperty("count")
    private int mCount;

    /**
     * 配置项
     */
    @JsonProperty("items")
    private List<Object> mItems;

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public List<Object> getItems() {
        return mItems;
    }

    public void setItems(List<Object> items) {
        mItems = items;
    }
}
