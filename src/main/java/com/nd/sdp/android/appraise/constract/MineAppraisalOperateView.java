package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;

/**
 * Operations on my own appraisal (delete).
 */
public interface MineAppraisalOperateView extends CustomLemonView {

    void deleteAppraisalSuccess();

    void deleteAppraisalFail(String msg);
}
