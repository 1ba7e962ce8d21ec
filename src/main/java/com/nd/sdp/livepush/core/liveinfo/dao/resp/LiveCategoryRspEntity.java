/*
 * Holds the category list returned by the catalogs endpoint together with the server's count. It
 * also offers a filtered view, a verbose log dump of item names and a Gson serialization.
 */
package com.nd.sdp.livepush.core.liveinfo.dao.resp;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.liveinfo.bean.LiveCategory;

import java.util.ArrayList;
import java.util.List;

public class LiveCategoryRspEntity extends MarsNetEntity {

    @JsonProperty("count")
    private long count;

    @JsonProperty("items")
    private List<LiveCategory> items;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<LiveCategory> getItems() {
        return items;
    }

    /**
     * Returns a new list of only the items whose isOpenLevel is true, in their original order. A
     * null items list yields an empty list, never null.
     */
    public List<LiveCategory> getCustomItems() {
        List<LiveCategory> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (LiveCategory item : items) {
            if (item.isOpenLevel()) {
                list.add(item);
            }
        }
        return list;
    }

    public void setItems(List<LiveCategory> items) {
        this.items = items;
    }

    public void print() {
        if (items != null) {
            for (LiveCategory item : items) {
                Log.v(getClass().getSimpleName(), "--->" + item.getName());
            }
        }
    }

    /**
     * Gson ignores the Jackson annotations, so keys come from the field names, which here match
     * the JSON names.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
