/*
 * Contract for the write-appraisal screen: loading, content, empty and error states, template
 * display and submit button state. It has success and failure results for creating and editing,
 * and success-only results for getting an upload session and loading an existing appraisal detail.
 */
package com.nd.sdp.android.appraise.constract;

import android.content.Context;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalDetail;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.dto.UploadSessionInfo;

/**
 * 编写评价
 */
public interface WriteAppraiseView extends CustomLemonView {

    void showLoading();

    void show(AppraiseTemplates template);

    void showError();

    void showContent();

    void showEmpty();

    void setSubmitButtonEnable(boolean enable);

    Context getContext();

    void commitAppraiseSuccess();

    void commitAppraiseFailed(Throwable e);

    void getUploadSessionSuccess(UploadSessionInfo upload);

    void getAppraiseDetailSuccessful(AppraisalDetail detail);

    void editAppraiseSuccess();

    void editAppraiseFailed(Throwable e);
}
