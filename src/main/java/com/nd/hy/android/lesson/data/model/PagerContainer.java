package com.nd.hy.android.lesson.data.model;

/**
 * One page of a paged list, as the barrier's data layer reads it: "items" holds this page, "count" the total.
 */
public class PagerContainer<T> extends com.nd.ele.android.barrier.data.model.PagerContainer<T> {
}
