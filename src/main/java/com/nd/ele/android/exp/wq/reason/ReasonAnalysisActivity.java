/*
 * Hosts the reason-analysis fragment in a single-fragment activity. launch packs the stat
 * parameter and title into intent extras, and onCreateFragment passes the restored values to the
 * fragment's factory.
 */
package com.nd.ele.android.exp.wq.reason;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.exp.data.model.wq.UserQuestionStatParam;
import com.nd.ele.android.exp.wq.base.BaseWqSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;

public class ReasonAnalysisActivity extends BaseWqSingleFragmentActivity<ReasonAnalysisFragment> {
    private static final String PARAM = "param";
    private static final String TITLE = "title";

    @Restore(PARAM)
    private UserQuestionStatParam mParam;
    @Restore(TITLE)
    private String mTitle;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    public static void launch(Context context, UserQuestionStatParam param, String title) {
        Intent intent = new Intent(context, ReasonAnalysisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putSerializable(PARAM, param);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected ReasonAnalysisFragment onCreateFragment() {
        return ReasonAnalysisFragment.newInstance(mParam, mTitle);
    }
}
