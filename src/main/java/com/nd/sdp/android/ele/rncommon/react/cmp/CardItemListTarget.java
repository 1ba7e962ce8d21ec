/*
 * Serializable holder whose single Jackson-mapped items property carries a list of TempAModel
 * cards, read and written as a JSON object with an items array.
 */
package com.nd.sdp.android.ele.rncommon.react.cmp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;

import java.io.Serializable;
import java.util.List;

public class CardItemListTarget implements Serializable {
    @JsonProperty("items")
    private  List<TempAModel> items;

    public List<TempAModel> getItems() {
        return items;
    }

    public void setItems(List<TempAModel> items) {
        this.items = items;
    }
}
