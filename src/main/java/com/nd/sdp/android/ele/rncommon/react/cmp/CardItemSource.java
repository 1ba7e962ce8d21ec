package com.nd.sdp.android.ele.rncommon.react.cmp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Jackson source of a card page: the raw card items (field "items") and the total count (field "total").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardItemSource implements Serializable {
    @JsonProperty("items")
    private List<Object> items;
    @JsonProperty("total")
    private int total;

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
