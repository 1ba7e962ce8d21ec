/*
 * View contract for a paged appraisal list: loading and load-more indicators, error, empty and
 * no-more states, replacing and appending list data, label counts, praise button state per object,
 * and a delegate through which a host learns of successful loads.
 */
package com.nd.sdp.android.appraise.customize.toc.constract;

import android.content.Context;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.LabelAndCountVo;

import java.util.List;

public interface ToCAppraisalListView extends CustomLemonView {

    void setLoadingIndicator(boolean active);

    void setLoadingMoreIndicator(boolean active);

    void showErrorIndicator(final String errorMsg);

    void clearAppraisalList();

    void addAppraisalList(AppraisalList list);

    void setLabels(List <LabelAndCountVo> labels);

    void showToast(String localTip);

    void showNoMoreDataView();

    void setPraiseBtn(String objectId, boolean clickEnable);

    void showEmpty();

    Context getContext();

    /**
     * Callback a host supplies so it is told when a list request succeeds.
     */
    interface DispatcherDelegate {
        void requestAppraisalListSuccessful(AppraisalList list);
    }

    ToCAppraisalListView.DispatcherDelegate getDispatcherDelegate();
}
