package com.nd.hy.ele.channel.module;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * A table of the channel database (EleChannelDatabase): the cached list under its request key.
 */
public class ChannelResItemListVo extends BaseModel implements Serializable {

    private String key;

    private int total;

    private List<ChannelResItem> items;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ChannelResItem> getItems() {
        return items;
    }

    public void setItems(List<ChannelResItem> items) {
        this.items = items;
    }
}
