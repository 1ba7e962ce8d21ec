/*
 * Shows one offline exam result: the exam name in the header, the score with one decimal place,
 * and a pass or fail label with a matching background. launch puts the config into the intent
 * extras under the key that the @Restore annotation on mResultConfig names. afterCreate then runs
 * initView and setScore, which both read that field.
 */
package com.nd.ele.android.exp.period.vp.offline.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.hy.android.commons.data.Restore;

public class OfflineResultActivity extends PeriodBaseCompatActivity {

    private static final String RESULT_CONFIG = "result_config";
    
    private ExpComSimpleHeader mShHeader;
    private TextView mTvScore;
    private TextView mTvPassStatus;

    @Restore(RESULT_CONFIG)
    private OfflineResultConfig mResultConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_offline_result;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        initView();
        // initView must run first, because it looks up the TextViews that setScore writes to.
        setScore();
    }

    private void initView() {
        mShHeader = findView(R.id.sh_header);
        mTvScore = findView(R.id.tv_score);
        mTvPassStatus = findView(R.id.tv_pass_status);

        // mResultConfig is dereferenced without a check, so the activity relies on launch having
        // supplied a non-null config.
        mShHeader.setCenterText(mResultConfig.getExamName());
        // The left header button closes the activity; null is passed as the second argument.
        mShHeader.bindLeftView(R.drawable.ele_exp_com_result_close_selector, null, new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setScore() {
        float score = mResultConfig.getScore();
        // The second argument to decimalFormatScore is 1, the number of fraction digits asked for.
        mTvScore.setText(NumberUtil.decimalFormatScore(score, 1));

        boolean passed = mResultConfig.isPassed();
        // The label is made visible here, and both its text and its background are chosen from the
        // same passed flag.
        mTvPassStatus.setVisibility(View.VISIBLE);
        mTvPassStatus.setText(passed ? R.string.ele_exp_ped_passed : R.string.ele_exp_ped_exam_fail);
        mTvPassStatus.setBackgroundResource(passed ? R.drawable.ele_exp_ped_offline_passed :
                R.drawable.ele_exp_ped_offline_failed);
    }

    public static void launch(Context context, OfflineResultConfig resultConfig) {
        // A null config is logged and no activity is started.
        if (resultConfig == null) {
            ExpLog.e("OfflineResultActivity", "OfflineResultConfig == null");
            return;
        }

        Intent intent = new Intent(context, OfflineResultActivity.class);
        Bundle args = new Bundle();
        args.putSerializable(RESULT_CONFIG, resultConfig);
        intent.putExtras(args);
        context.startActivity(intent);
    }
}
