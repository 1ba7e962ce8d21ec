package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;

/**
 * The rating stars of one object.
 */
public interface StarView extends CustomLemonView {

    void showStarStatistics(StartAppraisalStatistics startAppraisalStatistics);

    void failure(String message);
}
