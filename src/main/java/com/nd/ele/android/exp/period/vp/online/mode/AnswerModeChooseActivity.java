/*
 * Full-screen host for the answer-mode picker. It places an AnswerModeChooseFragment built with
 * the fullscreen flag true into fl_container, and its back icon runs the same back handling as the
 * system back key. Leaving by back posts a sticky event that a listener elsewhere can use to close
 * its prepare page. When the user picks a mode, the fragment posts the dismiss event, and
 * dismiss() finishes this activity.
 */
package com.nd.ele.android.exp.period.vp.online.mode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.ele.android.exp.common.utils.ExamPlayerViewUtil;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.period.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

/**
 * 选择答题模式
 */

public class AnswerModeChooseActivity extends BaseCoreCompatActivity {


    private ImageView mIvBack;

    private FrameLayout mContainer;

    /**
     * Launches the activity with no extras, so nothing about the exam is passed in this way.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AnswerModeChooseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_answer_mode;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        setUpFragment();
    }

    /**
     * Passing true makes the fragment use its larger title font and wider margins.
     */
    private void setUpFragment() {
        ExamPlayerViewUtil.addFragment(getSupportFragmentManager(), AnswerModeChooseFragment.newInstance(true), R.id.fl_container);
    }

    private void initView() {
        mIvBack = (ImageView) findView(R.id.iv_back);
        mContainer = (FrameLayout) findView(R.id.fl_container);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.postEventSticky("ele_exp_core_dismiss_skip_prepare_page");
    }

    /**
     * Runs when the fragment reports a chosen mode. It finishes directly rather than through
     * onBackPressed, so a mode choice does not post the skip-prepare dismiss event.
     */
    @ReceiveEvents(name = "ele_exp_core_dismiss_answer_mode_page")
    private void dismiss() {
        finish();
    }
}
