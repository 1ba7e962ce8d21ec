/*
 * Shows the score screen for an exam session, then moves on to the full result screen after a
 * three-second countdown. launch puts a Config into the intent, and the Config is restored under
 * the same key and handed to the presenter. The presenter loads the result and calls back
 * refreshView, showErrorIndicator or startResultActivity. refreshView fills in the score or
 * accuracy, the pass badge, and the correct-count and duration lines, then starts a
 * CountDownTimer. Its ticks drive the button number and the ring progress, and when it finishes it
 * opens the result screen and finishes this one.
 */
package com.nd.ele.android.exp.period.vp.period.result.score;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.SpanUtils;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.period.result.PeriodResultActivity;
import com.nd.ele.android.exp.period.vp.period.result.PeriodResultConfig;
import com.nd.hy.android.commons.data.Restore;

import java.io.Serializable;

public class PeriodScoreActivity extends PeriodBaseCompatActivity implements PeriodScoreContract.View {

    private static final String TAG = "PeriodScoreResultActivity";
    //定时器的时候3秒钟
    private static final int TIMER = 3000;
    private static final String RESULT_CONFIG = "result_config";
    /**
     * These are ARGB values with full alpha: the hint text uses the first colour for a pass and
     * the second for a fail.
     */
    private static final int HINT_COLOR_PASSED = 0xffdd8200;
    private static final int HINT_COLOR_FAIL = 0xffca1919;
    private PeriodScorePresenter mPresenter;
    /**
     * This is set in onPause and cleared in onReadyResume, so a reload can only happen on a resume
     * that follows a pause. The first resume after afterCreate skips it, because the presenter has
     * already started.
     */
    private boolean mIsOnPause;
    private UserExamSession mUserExamSession;
    @Restore(RESULT_CONFIG)
    private Config mConfig;
    private ExpComSkinHeader mShHeader;
    private ImageView mIvMain;
    private LoadingAndTipView mViewLoadingAndTip;
    private ImageView mIvScoreResultBackground;
    private TextView mTvScoreValue;
    private TextView mTvScoreUnit;
    private TextView mTvResultHint;
    private TextView mCurrentCount;
    private TextView mTvCostTime;
    private RingProgressBar mRpbTimer;
    private Button mBtnTimer;
    private ImageView mIvRain;
    /**
     * The timer is created by startTimer and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * A null config is only logged, and no activity is started.
     */
    public static void launch(Context context, Config config) {

        if (config == null) {
            ExpLog.e(TAG, "config == null");
            return;
        }
        Intent intent = new Intent(context, PeriodScoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.ele_exp_ped_activity_period_score;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        super.afterCreate(savedInstanceState);
        initView();

        // The presenter is built after the views are bound because start immediately calls
        // setLoadingIndicator on this view.
        initPresenter();
    }

    private void initView() {

        mShHeader = findView(R.id.sh_header);
        mIvMain = findView(R.id.iv_main);
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
        mRpbTimer = findView(R.id.rpb_timer);
        mBtnTimer = findView(R.id.btn_timer);
        mIvRain = findView(R.id.iv_rain);
        mIvScoreResultBackground = findView(R.id.iv_score_result_background);
        mTvScoreValue = findView(R.id.tv_score_value);
        mTvScoreUnit = findView(R.id.tv_score_unit);
        mTvResultHint = findView(R.id.tv_result_hint);
        mCurrentCount = findView(R.id.tv_correct_count);
        mTvCostTime = findView(R.id.tv_cost_time);
    }

    /**
     * mConfig must already be restored here, since the presenter reads the session id and answer
     * time from it on every start.
     */
    protected void initPresenter() {

        mPresenter = new PeriodScorePresenter(getDataLayer(), this,
                SchedulerProvider.getInstance(), mConfig);
        mPresenter.start();
    }

    @Override
    protected void onReadyResume() {

        super.onReadyResume();
        // After a pause, the request is rerun if the loading/tip view is still visible. onStop
        // clears any in-flight subscription, so its result would never arrive.
        if (mIsOnPause) {
            if (mViewLoadingAndTip != null
                    && mViewLoadingAndTip.getVisibility() == android.view.View.VISIBLE) {
                mPresenter.start();
            }
        }
        mIsOnPause = false;
    }

    @Override
    public void onPause() {

        super.onPause();
        mIsOnPause = true;
    }

    @Override
    public void onStop() {

        super.onStop();
        if (mPresenter != null) {
            // Clearing the subscriptions stops a late result from touching the views after stop.
            // onReadyResume requests the data again if needed.
            mPresenter.unSubscribe();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancelling the timer keeps onFinish from launching the result screen after this activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {

        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {

        // The header and its back action appear only on error, so the user can leave. refreshView
        // hides the header again.
        mShHeader.bindBackAction(this);
        mShHeader.setVisibility(android.view.View.VISIBLE);
        // Retry reruns the whole load through the presenter, including the loading indicator.
        mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {

                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void refreshView(PeriodicResultAndExam periodicResultAndExam) {

        mShHeader.setVisibility(android.view.View.GONE);
        UserExamSession userExamSession = periodicResultAndExam.getUserExamSession();
        if (userExamSession == null) {
            return;
        }
        // Any status other than 2 skips the score screen. The presenter applies the same check
        // before it calls refreshView.
        if (userExamSession.getStatus() != 2) {
            startResultActivity();
            return;
        }
        // This value is read from the presenter's cached exam. It is 0 when the exam is missing,
        // which falls into the score branch.
        int passModel = mPresenter.getPassModel();


        // Pass models 1 and 2 show accuracy with a percent sign. Every other value, including 0,
        // shows the formatted score with the score unit string.
        if (passModel != 1 && passModel != 2) {
            // 百分制 展示分数
            mTvScoreValue.setText(NumberUtil.decimalFormatScore(userExamSession.getScore(), 1));
            mTvScoreUnit.setText(R.string.ele_exp_ped_score_unit);

        } else {
            //正确率 展示正确率
            mTvScoreValue.setText(String.valueOf(userExamSession.getAccuracy()));
            mTvScoreUnit.setText("%");
        }
        showPassStatus(passModel, periodicResultAndExam.getUserExamSession());

        // For example, 8 correct out of 10 gives "8/10", which SpanUtils colours after the label.
        String countFormat = userExamSession.getCorrectQuestionNumber()
                + "/" + userExamSession.getTotalQuestionNumber();
        SpannableString span = SpanUtils.getColorSpan(this,
                getString(R.string.ele_exp_ped_correct_count) + " ", countFormat, R.color.ele_exp_color7);
        mCurrentCount.setText(span);

        span = SpanUtils.getColorSpan(this,
                getString(R.string.ele_exp_ped_duration_title) + " ",
                DateUtils.formatRemainTime(this, userExamSession.getFixCostTime()),
                R.color.ele_exp_color7);
        mTvCostTime.setText(span);

        // The countdown starts only once every view has been filled.
        startTimer();
    }

    /**
     * With pass model 2 the pass badge and hint are shown whatever isPassed returns.
     */
    private void showPassStatus(int passModel, UserExamSession userExamSession) {

        if (userExamSession == null) {
            return;
        }
        boolean isPass = userExamSession.isPassed();
        if (passModel == 2) {
            isPass = true;
        }

        // An inSampleSize of 2 halves the width and height, giving a quarter of the pixels, and
        // RGB_565 uses 2 bytes per pixel. The same options are reused for all three bitmaps.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ele_exp_com_bg_result, opts);
        mIvMain.setImageBitmap(bitmap);

        // The rain image is the same for pass and fail.
        int rainResId = R.drawable.ele_exp_ped_bg_score_result_passed;

        Bitmap rainBitmap = BitmapFactory.decodeResource(getResources(), rainResId, opts);
        mIvRain.setImageBitmap(rainBitmap);

        int resultResId = isPass ? R.drawable.ele_exp_ped_score_result_passed :
                R.drawable.ele_exp_ped_socre_result_fail;
        Bitmap resultBitmap = BitmapFactory.decodeResource(getResources(), resultResId, opts);
        mIvScoreResultBackground.setImageBitmap(resultBitmap);

        mTvResultHint.setTextColor(isPass ? HINT_COLOR_PASSED : HINT_COLOR_FAIL);
        mTvResultHint.setText(isPass ? R.string.ele_exp_ped_passed_qualified : R.string.ele_exp_ped_fail_qualified);


    }

    private void startTimer() {

        // The timer runs for 3000 ms in total and calls onTick about every 200 ms.
        mCountDownTimer = new CountDownTimer(TIMER, 200) {

            @Override
            public void onTick(long millisUntilFinished) {

                updateTimer(millisUntilFinished);
            }

            @Override
            public void onFinish() {

                // Passing 0 shows the button at 0 and the ring full before the screen is left.
                updateTimer(0);
                startResultActivity();
            }
        }.start();
    }

    private void updateTimer(long millisUntilFinished) {

        // Seconds are rounded up, so 2400 ms gives 2 + 1 = 3, 800 ms gives 1, and only 0 gives 0.
        int secondsLeft = 0;
        if (millisUntilFinished > 0) {
            secondsLeft = (int) (millisUntilFinished / 1000) + 1;
        }

        mBtnTimer.setText(String.valueOf(secondsLeft));
        // Progress is elapsed time over the total: with 2400 ms left the ring shows 600 of 3000.
        mRpbTimer.setProgress(TIMER - millisUntilFinished, TIMER);
    }

    @Override
    public void startResultActivity() {

        // The result screen gets the same session id and answer time, with the restart button
        // enabled. finish then drops this screen from the back stack.
        PeriodResultActivity.launch(this,
                new PeriodResultConfig.Builder().setSessionId(mConfig.getSessionId())
                        .setUserLatestAnswerTime(mConfig.getUserLatestAnswerTime())
                        .setShowRestartBtn(true).build());
        finish();
    }

    /**
     * The config is Serializable so it can travel in the intent bundle, and its fields are set
     * only through Builder.
     */
    public static class Config implements Serializable {

        private String mSessionId;
        /**
         * This value may be null, and it is passed unchanged to the presenter's request.
         */
        private Long mUserLatestAnswerTime;

        public String getSessionId() {

            return mSessionId;
        }

        public Long getUserLatestAnswerTime() {

            return mUserLatestAnswerTime;
        }

        /**
         * Any field left unset stays null in the built Config.
         */
        public static class Builder {

            private String mSessionId;
            private Long mUserLatestAnswerTime;

            public Builder setSessionId(String sessionId) {

                this.mSessionId = sessionId;
                return this;
            }

            public Builder setUserLatestAnswerTime(Long userLatestAnswerTime) {

                this.mUserLatestAnswerTime = userLatestAnswerTime;
                return this;
            }

            public Config build() {

                Config obj = new Config();
                obj.mSessionId = this.mSessionId;
                obj.mUserLatestAnswerTime = this.mUserLatestAnswerTime;
                return obj;
            }
        }
    }
}
