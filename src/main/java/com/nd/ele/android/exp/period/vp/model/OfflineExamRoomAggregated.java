package com.nd.ele.android.exp.period.vp.model;

import java.util.List;

/**
 * 线下考场列表一页：总数及考场（带报名状态）
 */
public class OfflineExamRoomAggregated {

    private int total;

    private List<OfflineExamRoomAggregatedItem> items;

    public OfflineExamRoomAggregated(int total, List<OfflineExamRoomAggregatedItem> items) {
        this.total = total;
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public List<OfflineExamRoomAggregatedItem> getItems() {
        return items;
    }
}
