/*
 * Tab list contract that adds a no-more-data view to AppraisalListView.
 */
package com.nd.sdp.android.appraise.constract;

public interface AppraisalTabListView extends AppraisalListView {

    void showNoMoreDataView();
}
