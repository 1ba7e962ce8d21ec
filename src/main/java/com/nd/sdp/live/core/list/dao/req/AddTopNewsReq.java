/*
 * Carries a list of items to pin as top news, written by Jackson under the JSON key "items", and
 * ignores unknown keys when read back.
 */
package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.list.bean.AddTopNewsItem;

import java.io.Serializable;
import java.util.List;

/**
 * 置顶消息请求
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddTopNewsReq implements Serializable{

    @JsonProperty("items")
    private List<AddTopNewsItem> items;

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list appear
     * in the request.
     */
    public AddTopNewsReq(List<AddTopNewsItem> items){
        this.items = items;
    }

    public List<AddTopNewsItem> getItems() {
        return items;
    }

    public void setItems(List<AddTopNewsItem> items) {
        this.items = items;
    }
}
