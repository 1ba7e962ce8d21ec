/*
 * Request body that wraps a list of AddTopNewsItem entries, written to JSON under the single key
 * items.
 */
package com.nd.sdp.livepush.core.common.dao.bean.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.common.dao.bean.dao.bean.AddTopNewsItem;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddTopNewsReq extends MarsNetEntity {

    /**
     * The list reference is stored as given, with no copy made, so a null list stays null.
     */
    public AddTopNewsReq(List<AddTopNewsItem> items) {
        this.items = items;
    }

    public List<AddTopNewsItem> getItems() {
        return items;
    }

    public void setItems(List<AddTopNewsItem> items) {
        this.items = items;
    }

    @JsonProperty("items")
    private List<AddTopNewsItem> items;
}
