package com.nd.sdp.android.ele.rncommon.react.cmp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;

import java.io.Serializable;
import java.util.List;

/**
 * Jackson target of a card page: the converted card models (field "items") and the source's total count (field
 * "total").
 */
public class CardItemTarget implements Serializable {
    @JsonProperty("items")
    private List<TempAModel> items;
    @JsonProperty("total")
    private int total;

    public List<TempAModel> getItems() {
        return items;
    }

    public void setItems(List<TempAModel> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
