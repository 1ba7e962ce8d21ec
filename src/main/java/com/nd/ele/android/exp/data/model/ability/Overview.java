/*
 * Holds a total, a finished count and a list of display strings from JSON; no relation between
 * total and finishCount is checked, and the list is null when its key is missing.
 */
package com.nd.ele.android.exp.data.model.ability;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Overview {

    @JsonProperty("total")
    private int total;

    @JsonProperty("finish_count")
    private int finishCount;

    @JsonProperty("display_list")
    private List<String> displayList;

    public int getTotal() {
        return total;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public List<String> getDisplayList() {
        return displayList;
    }
}
