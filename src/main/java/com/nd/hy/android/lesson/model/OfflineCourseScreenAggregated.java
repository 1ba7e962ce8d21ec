package com.nd.hy.android.lesson.model;

import java.util.List;

/**
 * A page of screenings, each paired with its enrolment status, and the total of screenings.
 */
public class OfflineCourseScreenAggregated {

    private int total;

    private List<OfflineCourseScreenAggregatedItem> items;

    public OfflineCourseScreenAggregated(int total, List<OfflineCourseScreenAggregatedItem> items) {
        this.total = total;
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public List<OfflineCourseScreenAggregatedItem> getItems() {
        return items;
    }
}
