/*
 * Screen contract for hosting appraisal details: build the fragment from the detail item, template
 * and operation, or show a retry option.
 */
package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalDetail;
import com.nd.sdp.android.appraise.model.appraisal.Operation;

public interface AppraisalDetailContainerView extends CustomLemonView {

    void initFragment(AppraisalDetail.Item detail, AppraisalDetail.Tmp tmp, Operation operation);

    void showRetry();
}
