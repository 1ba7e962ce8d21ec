package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.LabelVo;

import java.util.List;

/**
 * One list of appraisals with its label filter, praise buttons and loading states.
 */
public interface AppraisalListView extends CustomLemonView {

    void clearAppraisalList();

    void addAppraisalList(AppraisalList appraisalList);

    void setLabels(List<LabelVo> labels);

    void setPraiseBtn(String appraisalId, boolean isClicked);

    void showToast(String msg);

    void setLoadingMoreIndicator(boolean shouldShow);

    void setLoadingIndicator(boolean active);

    void showErrorIndicator(String msg);

    void showEmpty();
}
