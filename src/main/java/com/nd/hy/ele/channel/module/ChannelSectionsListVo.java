package com.nd.hy.ele.channel.module;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * A table of the channel database (EleChannelDatabase): the cached list under its request key.
 */
public class ChannelSectionsListVo extends BaseModel implements Serializable {

    private String key;

    private List<ChannelSectionVo> items;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<ChannelSectionVo> getItems() {
        return items;
    }

    public void setItems(List<ChannelSectionVo> items) {
        this.items = items;
    }
}
