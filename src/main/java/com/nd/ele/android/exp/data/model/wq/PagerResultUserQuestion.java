/*
 * One page of UserQuestion results: items holds this page's entries and total the count the JSON
 * reports; with no setters, only parsing fills them.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PagerResultUserQuestion {
    @JsonProperty("items")
    private List<UserQuestion> items;
    @JsonProperty("total")
    private int total;

    public int getTotal() {
        return total;
    }

    public List<UserQuestion> getItems() {
        return items;
    }
}
