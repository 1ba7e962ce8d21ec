package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;

/**
 * Sending an appraisal: the content is handed back on success, the error text on failure.
 */
public interface AddAppraisalView extends CustomLemonView {

    void sendSuccess(String content);

    void sendFail(String content);
}
