package com.nd.hy.ele.channel.module;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * A table of the channel database (EleChannelDatabase): the cached list under its request key.
 */
public class ChannelItemListVo extends BaseModel implements Serializable {

    private String key;

    private List<ChannelItemVo> items;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<ChannelItemVo> getItems() {
        return items;
    }

    public void setItems(List<ChannelItemVo> items) {
        this.items = items;
    }
}
