package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.wrapper.TabWrapper;

/**
 * The appraisal container: star statistics, the tabs of the lists and the write entrance.
 */
public interface AppraisalContainerView extends CustomLemonView {

    void showFirstStarStatistics(StartAppraisalStatistics firstStarStattistics);

    void showSecondStarStatistics(StartAppraisalStatistics secondStarStattistics);

    void showThirdStarStatistics(StartAppraisalStatistics thirdStarStattistics);

    void showTabLayout(TabWrapper tabInfos, AppraiseTemplates templates);

    void setLoadingIndicator(boolean active);

    void showErrorIndicator(String errorMsg);

    void showAppraiseEntrance();

    void hideAppraiseEntrance();
}
