/*
 * Holds one list of category items, stored and returned as the same reference.
 */
package com.nd.hy.ele.channel.module;

import java.io.Serializable;
import java.util.List;

public class EntranceVo implements Serializable {
    List<Category.Item> mData;

    public List<Category.Item> getData() {
        return mData;
    }

    public void setData(List<Category.Item> data) {
        mData = data;
    }
}
