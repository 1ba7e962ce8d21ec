/*
 * Shows a success screen after a submission, with a countdown number highlighted in the tip text,
 * and then opens the auto-grade page for the stored id. afterCreate starts a five-second
 * CountDownTimer whose ticks rewrite the tip. Either the timer finishing or a tap on the next
 * button calls gotoAutoGradePage, which cancels the timer and, guarded by mHasGone, navigates once
 * and finishes the activity. onDestroy also cancels the timer so no tick or finish callback runs
 * after the screen is gone.
 */
package com.nd.ele.android.exp.period.vp.online.result.autonomous;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.hy.android.commons.data.Restore;

/**
 * 手动组卷结果页.
 * <p>
 * 显示提交成功提示并倒计时，倒计时结束或点击下一步后进入自动评分页。
 */
public class AutonomousResultActivity extends PeriodBaseCompatActivity {
    /**
     * 倒计时的时间.(秒)
     */
    private final static int COUNT_DOWN_TIME = 5;
    /**
     * The same strings name the extras written in launch and the Restore annotations on the fields
     * below, so the two uses must stay equal.
     */
    private static final String TITLE = "title";
    private static final String USER_PAPER_MANUAL_MARK_ID = "user_paper_manual_mark_id";

    @Restore(TITLE)
    private String mTitle;

    @Restore(USER_PAPER_MANUAL_MARK_ID)
    private String mUserPaperManualMarkId;

    // 头
    private ExpComSkinHeader mShHeader;

    private ImageView mIvSuccess;
    private TextView mTvSuccessTip;
    private Button mBtnNext;

    private CountDownTimer mCountDownTimer;

    /**
     * Set on the first navigation so that a click plus the timer finishing, or two quick clicks,
     * open the auto-grade page only once.
     */
    private boolean mHasGone = false;

    /**
     * 发起
     *
     * @param activity 所属 activity
     * @param title    标题
     * @param id       结果id
     */
    public static final void launch(Context activity, String title, String id) {
        Intent i = new Intent(activity, AutonomousResultActivity.class);
        i.putExtra(TITLE, title);
        i.putExtra(USER_PAPER_MANUAL_MARK_ID, id);
        activity.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_autonomous_result;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initHeaderView();
        mIvSuccess = (ImageView) findView(R.id.iv_success);
        Glide.with(this).load(R.drawable.ele_exp_ped_success).into(mIvSuccess);
        mTvSuccessTip = (TextView) findView(R.id.tv_succeess_tip);
        // Shows the full 5 before the first tick, because a tick can report slightly under 5000
        // ms, which the integer division below turns into 4.
        refreshTvSuccessTip(COUNT_DOWN_TIME);
        // 5 * 1000 = 5000 ms in total, with a tick every 1000 ms; each tick value is truncated to
        // whole seconds.
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshTvSuccessTip((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Forces the tip to 0 before leaving, since the truncated tick values are not
                // guaranteed to reach 0.
                refreshTvSuccessTip(0);
                gotoAutoGradePage();
            }
        }.start();

        mBtnNext = (Button) findView(R.id.btn_next);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAutoGradePage();
            }
        });
    }

    /**
     * 初始化头部控件.
     */
    private void initHeaderView() {
        mShHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mShHeader.setCenterText(mTitle);
        mShHeader.bindBackAction(this);
    }

    /**
     * Does nothing when the tip view has not been found yet.
     */
    private void refreshTvSuccessTip(int time) {
        if (mTvSuccessTip != null) {
            SpannableString spannableString = getResultCountString(String.valueOf(time),
                    R.string.ele_exp_ped_submit_success_tip);
            mTvSuccessTip.setText(spannableString);
        }

    }

    /**
     * 生成其中数字带颜色的提示字符串.
     *
     * @param string 需要高亮的数字
     * @param resId  字符串资源id
     * @return 带颜色的spannableString
     */
    private SpannableString getResultCountString(String string, int resId) {
        // The number is inserted into the string resource with String.format, then the first
        // occurrence of that number in the formatted text is coloured; with "3" the span covers
        // the first "3" found, even if the resource text already had one before the placeholder.
        String answerResultString = String.format(getString(resId), string);
        int indexOf = answerResultString.indexOf(string);
        SpannableString spannableString = new SpannableString(answerResultString);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color14)), indexOf,
                indexOf + string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The cancel comes before the guard so ticks stop even when navigation has already happened.
     */
    private void gotoAutoGradePage() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (!mHasGone) {
            mHasGone = true;
            ExpGoPageHelper.toAutoGradePage(this, mUserPaperManualMarkId);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops timer callbacks from running against a destroyed activity, for example when the
        // user leaves through the header's back action before the countdown ends.
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
