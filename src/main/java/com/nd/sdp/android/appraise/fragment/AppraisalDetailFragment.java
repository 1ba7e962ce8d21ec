/*
 * Shows an appraisal detail as a page rather than a popup by reusing AppraisalDetailDialog.
 * newInstance stores the Config in the arguments, setupHeader drops the header, and
 * onActivityCreated swaps in a listener that only reacts to deletion. Both a deletion and the
 * start of an edit close the hosting activity.
 */
package com.nd.sdp.android.appraise.fragment;

import android.os.Bundle;

import com.nd.sdp.android.appraise.dialog.AppraisalDetailDialog;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalInfo;
import com.nd.sdp.android.appraise.utils.AppFactoryEventUtil;

/**
 * Description : 详情的Fragment 样式通过 AppraisalListFragment.Config配置
 */
public class AppraisalDetailFragment extends AppraisalDetailDialog {

    /**
     * Config travels as a Serializable under the "config" argument key.
     */
    public static AppraisalDetailFragment newInstance(AppraisalListFragment.Config config) {
        AppraisalDetailFragment dialog = new AppraisalDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // It is set after super.onActivityCreated, so it overwrites any listener stored in that
        // call. Only deleteAppraisalSuccess does anything; the other three callbacks are empty.
        mOperateListener = new OperateListener() {

            @Override
            public void updatePraiseState(String praiseStatue) {
            }

            @Override
            public void updateCommentTimes(String type) {
            }

            @Override
            public void deleteAppraisalSuccess(String appraiseId) {
                // Without a config no delete event is sent, but the page still closes.
                if (mConfig != null) {
                    AppFactoryEventUtil.notifyAppraisalDelete(mConfig.getObjectId());
                }
                finishCurrentPage();
            }

            @Override
            public void addAppraisalSuccess(AppraisalInfo appraisalInfo) {
            }
        };
    }

    private void finishCurrentPage() {
        // getActivity() returns null once the fragment is detached, so this must run while it is
        // attached.
        getActivity().finish();
    }

    @Override
    protected void onStartEditAppraisal() {
        finishCurrentPage();
    }

    @Override
    protected void setupHeader() {
        //Fragment 页面不需要头部信息
    }

}
