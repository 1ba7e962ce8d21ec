/*
 * View callbacks for the appraisal container: a loading toggle, an error message, and delivery of
 * fetched appraise templates.
 */
package com.nd.sdp.android.appraise.customize.toc.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;

public interface ToCAppraisalContainerView extends CustomLemonView {

    void setLoadingIndicator(boolean active);

    void showErrorIndicator(String errorMessage);

    void onFetchAppraiseTemplatesSuccessful(AppraiseTemplates templates);

}
