/*
 * One page of offline exam rooms, where total is the full count across pages and items holds only
 * this page's rooms.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class OfflineExamRoomPagerResult {
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<OfflineExamRoomDetail> items;

    public int getTotal() {
        return total;
    }

    public List<OfflineExamRoomDetail> getItems() {
        return items;
    }
}
