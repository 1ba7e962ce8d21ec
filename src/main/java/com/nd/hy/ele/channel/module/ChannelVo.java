/*
 * Serializable holder for a list of ChannelItemVo entries, stored and returned as the same
 * reference.
 */
package com.nd.hy.ele.channel.module;

import java.io.Serializable;
import java.util.List;

public class ChannelVo implements Serializable{

    private List<ChannelItemVo> items;
    public List<ChannelItemVo> getItems() {
        return items;
    }
    public void setItems(List<ChannelItemVo> items) {
        this.items = items;
    }
}
