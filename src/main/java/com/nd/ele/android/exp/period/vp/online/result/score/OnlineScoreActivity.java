/*
 * Shows the result screen after an online exam session: score or accuracy, a pass hint, the
 * correct count and time used, plus optional analysis and retry buttons. launch passes a
 * serialized Config that ends up in mConfig. afterCreate builds the views, tells the prepare page
 * what to do, then either shows a completion-only screen or creates the presenter. The presenter
 * is not started at once: a one-second timer and the session push event race, and the push handler
 * only requests data while the timer is still pending. The presenter answers through the view
 * callbacks, and the scored path closes itself after a 3-second ring countdown.
 */
package com.nd.ele.android.exp.period.vp.online.result.score;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.SpanUtils;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.config.BusinessFragmentConfig;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.ExamSessionPushValue;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.common.util.OnlineExamStatusUtil;
import com.nd.ele.android.exp.period.director.OnlineDramaAnalyseDirector;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.online.fragment.OnlineBusinessFragment;
import com.nd.ele.android.exp.period.vp.online.result.autonomous.AutonomousResultActivity;
import com.nd.ele.android.exp.period.vp.online.util.ResultShowModeUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class OnlineScoreActivity extends PeriodBaseCompatActivity implements OnlineScoreContract.View {

    private static final String TAG = "OnlineScoreActivity";
    private static final String RESULT_CONFIG = "result_config";
    /**
     * ARGB colours applied to mTvResultHint by showPassStatus, the first for a failed result and
     * the second for a passed one.
     */
    private static final int HINT_COLOR_FAIL = 0xFFCA1919;
    private static final int HINT_COLOR_PASSED = 0xFFDD8200;
    /**
     * Milliseconds, passed straight to Observable.timer in waitForResult.
     */
    private static final int PUSH_TIME_OUT = 1000;//等待推送的时间，超时后自己请求接口

    private LoadingAndTipView mViewLoadingAndTip;
    private ExpComSkinHeader mShHeader;
    private LinearLayout mLlBottom;
    private TextView mTvAnalyse;
    private ImageView mIvScoreResultBackground;
    private TextView mTvScoreUnit;
    private TextView mTvResultHint;
    private TextView mCorrectCount;
    private TextView mTvCostTime;
    /**
     * Total countdown in milliseconds before the scored screen closes itself; also the initial
     * value of mMillisUntilFinished.
     */
    private static final int TIMER = 3000;
    private RingProgressBar mRpbTimer;
    /**
     * Remaining countdown time reported to analytics when the skip button is pressed; stays at
     * 3000 if the countdown never started.
     */
    private long mMillisUntilFinished = TIMER;
    private CountDownTimer mCountDownTimer;
    private ImageView mIvRain;
    private TextView mTvScoreValue;
    private RelativeLayout mRlScore;

    /**
     * Uses the same key under which launch stores the serialized Config. Most methods read it
     * without a null check; only onReadyResume guards it.
     */
    @Restore(RESULT_CONFIG)
    private Config mConfig;
    /**
     * 成绩按钮
     */
    private ExpResponseBtnFragment mResponseBtnFragment;

    private ImageView mIvMain;

    /**
     * Stays null when the config hides the score and is not locally marked, because loadData then
     * never calls initPresenter; hence the null checks before every presenter call.
     */
    private OnlineScorePresenter mPresenter;

    /**
     * Pending timer from waitForResult; onExamSessionChange unsubscribes and clears it when a
     * matching push arrives first.
     */
    private Subscription mPushSubscription;

    /**
     * Set in onPause and cleared in onReadyResume, so a restart of the presenter happens only
     * after a real pause.
     */
    private boolean mIsOnPause;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_online_score;
    }

    /**
     * A null config only logs and returns, after ConsumeUtils.iStart has already run; the matching
     * iEnd is in refreshView.
     */
    public static void launch(Context context, Config config) {
        ConsumeUtils.iStart("online_score");
        if (config == null) {
            ExpLog.e(TAG, "config == null");
            return;
        }
        Intent intent = new Intent(context, OnlineScoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        handlePreparePage();
        loadData();
    }

    private void initView() {
        mShHeader = findView(R.id.sh_header);
        mIvMain = findView(R.id.iv_main);
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
        mRpbTimer = findView(R.id.rpb_timer);
        mIvRain = findView(R.id.iv_rain);
        mRlScore = findView(R.id.rl_score);
        mIvScoreResultBackground = findView(R.id.iv_score_result_background);
        mTvScoreValue = findView(R.id.tv_score_value);
        mTvScoreUnit = findView(R.id.tv_score_unit);
        mTvResultHint = findView(R.id.tv_result_hint);
        mCorrectCount = findView(R.id.tv_correct_count);
        mTvCostTime = findView(R.id.tv_cost_time);
        mLlBottom = findView(R.id.ll_bottom_bar);
        mTvAnalyse = findView(R.id.tv_analyse);
        View btnClose = findView(R.id.btn_skip);
        // Reports how many milliseconds were left on the countdown, then closes without waiting
        // for it.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 埋点
                ExamPlayerAnalyticsUtil.skipClick(mMillisUntilFinished, mConfig.getSessionId());
                finish();
            }
        });
    }

    /**
     * Shows the loading view and arms the push timer; the presenter itself is started later, by
     * the timer or by the push.
     */
    protected void initPresenter() {
        mPresenter = new OnlineScorePresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mConfig);
        setLoadingIndicator(true);
        waitForResult();
    }

    private void handlePreparePage() {
        // The condition matches the one in loadData, so the prepare page is told to show the
        // current result exactly when this screen goes on to load it.
        if (!mConfig.isSkipPreparePage()) {
            if (mConfig.showScore() || mConfig.isLocalMark()) {
                //允许看成绩，通知准备页显示当前结果
                EventBus.postEventSticky("ele.exp.ped.ON_PREPARE_SHOW_CURRENT_RESULT");
            } else {
                //不允许看成绩，通知关闭准备页
                EventBus.postEventSticky("ele.exp.ped.ON_EXAM_COMPLETE_CLOSE_PREPARE");
            }

        }
    }

    private void loadData() {
        // Without score display and without local marking, no presenter is created: the header
        // shows the exam name, the score views are hidden, the not-shown top image is used and
        // only the completion hint appears.
        if (mConfig.showScore() || mConfig.isLocalMark()) {
            initPresenter();
        } else {
            setHeader(true, mConfig.getExamName());
            showMainBg();
            updateScoreView(false);
            showScoreTopBg(false, false);
            showExamComplete();
        }
    }

    /**
     * 等待推送，超时未收到则请求接口
     */
    private void waitForResult() {
        // Emits once after PUSH_TIME_OUT milliseconds; errors are ignored. If a matching push
        // comes first, this subscription is cancelled so start is not called twice.
        mPushSubscription = Observable
                .timer(PUSH_TIME_OUT, TimeUnit.MILLISECONDS)
                .compose(this.<Long>applyIoSchedulers())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mPresenter != null) {
                            Log.d(TAG, "等待结束未收到推送，请求接口");
                            mPresenter.start();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //do nothing
                    }
                });
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // onStop calls unSubscribe on the presenter, which can drop a load still in progress. A
        // visible loading view after a pause means no result has been shown yet, so the load is
        // started again here.
        if (mIsOnPause && mViewLoadingAndTip != null
                && mViewLoadingAndTip.getVisibility() == View.VISIBLE) {
            if (mPresenter != null) {
                //在onReadyResume中start
                mPresenter.start();
            }
        }
        mIsOnPause = false;
        // When the prepare page is skipped, the 3D character is shown again on every resume.
        if (mConfig != null && mConfig.isSkipPreparePage()) {
            AIManager.getInstance().setBizNeed(true);//业务需求，显示3D人物
            AIManager.getInstance().show3dCharacter();
        }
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
            mPresenter.unSubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling finish after the activity is already being
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mConfig.isSkipPreparePage()) {//如果跳过准备页，退出时直接关闭窗口
            AIManager.getInstance().hide3dCharacter();//关闭3D人物
            AIManager.getInstance().clear();//清除3D人物业务需求数据
        }
        super.onBackPressed();
    }

    @Override
    public Context getActivity() {
        return this;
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
        // Retry simply runs presenter start again; the error view is shown by LoadingAndTipView
        // itself.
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
    public void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public void refreshView(PeriodicResultAndExam resultAndExam) {
        // Ends the measurement begun by ConsumeUtils.iStart in launch.
        ConsumeUtils.iEnd("online_score");
        UserExamSession session = resultAndExam.getUserExamSession();
        // A null session or any status other than 2 closes the page. Otherwise the header is
        // hidden, the score is shown and the 3-second auto-close starts before the loading view is
        // dismissed.
        if (session == null || session.getStatus() != 2) {//答卷不存在或未完成，关闭页面
            finish();
        } else {
            setHeader(false, null);
            showMainBg();

            showScore(session);
            startTimer();
            setLoadingIndicator(false);
        }
    }

    @Override
    public void refreshLocalResultView(PeriodicResultAndQuestionMark resultAndQuestionMark) {
        setLoadingIndicator(false);
        setHeader(true, resultAndQuestionMark.getPeriodicExamSession().getExam().getName());
        setBottomBtn(resultAndQuestionMark);
        showMainBg();
        showScoreTopBg(false, false);

        mTvScoreValue.setVisibility(View.INVISIBLE);
        mTvScoreUnit.setVisibility(View.INVISIBLE);

        showExamComplete();
        UserExamSession userExamSession = resultAndQuestionMark.getUserExamSession();
        if (userExamSession != null) {
            showResultDetail(userExamSession);
        }
    }

    @Override
    public void gotoAutonomousResult(String onlineExamId, String userExamSessionId) {
        // Passing 0 and 0 to overridePendingTransition removes the transition animation before
        // this screen closes.
        AutonomousResultActivity.launch(this, onlineExamId, userExamSessionId);
        overridePendingTransition(0,0);
        finish();
    }

    @Override
    public void refreshAIView(PeriodicResultAndQuestionMark resultAndQuestionMark) {
        setLoadingIndicator(false);
        setHeader(true, resultAndQuestionMark.getPeriodicExamSession().getExam().getName());
        setBottomBtn(resultAndQuestionMark);
        showMainBg();
        UserExamSession session = resultAndQuestionMark.getUserExamSession();
        if (session == null || session.getStatus() != 2) {//答卷未批阅
            updateScoreView(true);
            showScoreTopBg(true, false);
            showWaitMark();
            //答卷未批阅
            showWaitMarkAiTip();
        } else {
            showScore(session);
            judgeScore(resultAndQuestionMark);
        }
    }

    /**
     * 待批阅状态ai提示
     */
    private void showWaitMarkAiTip() {
        AIManager.getInstance().postEvent(AIConfig.EVENT_RESULT_WAIT_FOR_MARK);
    }

    private void setHeader(boolean show, String title) {
        if (mShHeader != null) {
            mShHeader.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                // An empty title leaves the header text unchanged while still showing the header
                // and its back action.
                if (!TextUtils.isEmpty(title)) {
                    mShHeader.setCenterText(title);
                }
                mShHeader.bindBackAction(this);
            }
        }
    }

    /**
     * 设置底部解析按钮
     */
    private void setBottomBtn(final PeriodicResultAndQuestionMark resultAndQuestionMark) {
        mLlBottom.setVisibility(View.VISIBLE);
        // Enabled only when analysis is allowed and the score may be shown. Clicks are debounced
        // by view id before goAnalysis runs.
        mTvAnalyse.setEnabled(resultAndQuestionMark.isCanAnalysis() && resultAndQuestionMark.showScore());
        mTvAnalyse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                //解析
                goAnalysis(resultAndQuestionMark);
            }
        });
    }

    public void setResponseBtn(PeriodicResultAndQuestionMark resultAndQuestionMark) {
        // An ended exam shows a disabled finished label. Otherwise a retry button is offered while
        // chances remain; a chance of -1 means unlimited and gets no tip. Example: chance 3 with 1
        // session taken gives a tip of 2 remaining.
        if (OnlineExamStatusUtil.isExamEnd(resultAndQuestionMark.getPeriodicExamUserStatus())) {
            mResponseBtnFragment.setContent(getString(R.string.ele_exp_ped_finished));
            mResponseBtnFragment.setEnabled(false);
        } else {
            if (isHadChance(resultAndQuestionMark)) {
                // isHadChance returning true guarantees that both session and exam are non-null
                // here.
                PeriodicExamSession session = resultAndQuestionMark.getPeriodicExamSession();
                int chance = session.getExam().getChance();
                String tip = null;
                if (chance != -1) {
                    tip = getActivity().getString(R.string.ele_exp_ped_chance_remain, chance - resultAndQuestionMark.getTotalSessionNumber());
                }
                setResponseBtnContent(getActivity().getString(R.string.ele_exp_ped_test_again), tip, true);
            } else {
                mResponseBtnFragment.setContent(getString(R.string.ele_exp_ped_chance_ran_out));
                mResponseBtnFragment.setEnabled(false);
            }
        }
    }

    /**
     * 是否还有次数
     *
     * @param resultAndQuestionMark
     * @return
     */
    private boolean isHadChance(PeriodicResultAndQuestionMark resultAndQuestionMark) {
        // Null session or exam counts as no chance. Example: chance 3 and 3 sessions leaves 0,
        // which is not above 0, so it returns false; chance -1 always returns true.
        PeriodicExamSession session = resultAndQuestionMark.getPeriodicExamSession();
        if (session == null) {
            return false;
        }
        PeriodicExamSession.Exam exam = session.getExam();
        if (exam == null) {
            return false;
        }
        return exam.getChance() == -1 || exam.getChance() - resultAndQuestionMark.getTotalSessionNumber() > 0;
    }

    /**
     * 设置再答一次按钮参数
     *
     * @param top    主文字
     * @param bottom 次文字
     */
    public void setResponseBtnContent(String top, String bottom, boolean enable) {

        // Creates the fragment on first use, so it exists before content, tip and enabled state
        // are set.
        showResponseBtnFragment();
        mResponseBtnFragment.setContent(top);

        //次文字
        mResponseBtnFragment.setTip(bottom);

        //按钮是否可用
        mResponseBtnFragment.setEnabled(enable);
        //刚显示时，隐藏loading
        showResponseLoading(false);
    }

    /**
     * Built once and placed into the fl_redo container. Later calls reuse it, so the click
     * listener is attached only once. Clicks are debounced on the container id before asking the
     * presenter to start another attempt.
     */
    public void showResponseBtnFragment() {
        //按钮fragment
        if (mResponseBtnFragment == null) {
            mResponseBtnFragment = new ExpResponseBtnFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_redo, mResponseBtnFragment);
            transaction.commit();
            mResponseBtnFragment.setOnClickListener(new ExpResponseBtnFragment.OnBtnClickListener() {
                @Override
                public void onBtnClick() {
                    if (FastClickUtil.isFastDoubleClick(R.id.fl_redo)) {
                        return;
                    }
                    //再答一次
                    if (mPresenter != null) {
                        mPresenter.clickResponse();
                    }

                }
            });
        }
    }

    @Override
    public void showResponseLoading(boolean isShow) {
        // Expects showResponseBtnFragment to have created the fragment already.
        mResponseBtnFragment.setIsLoading(isShow);
    }


    /**
     * 跳解析页面
     */
    private void goAnalysis(PeriodicResultAndQuestionMark resultAndQuestionMark) {
        // Any missing session, user session or exam makes this return without opening analysis.
        if (resultAndQuestionMark == null) {
            return;
        }
        PeriodicExamSession session = resultAndQuestionMark.getPeriodicExamSession();
        UserExamSession userExamSession = resultAndQuestionMark.getUserExamSession();
        if (session == null || userExamSession == null) {
            return;
        }
        PeriodicExamSession.Exam exam = session.getExam();
        if (exam == null) {
            return;
        }

        // The FAQ flag drives both the Q&A float button and whether Q&A parameters are attached.
        boolean isFaqEnabled = ExpCoreUtil.isFaqEnabled(resultAndQuestionMark.getModuleSettings(), resultAndQuestionMark.getBizViewConfig());

        ExpFloatBtnConfig.Builder expFloatBtnConfig =
                new ExpFloatBtnConfig.Builder()
                        .setShowFeedback(true)
                        .setShowMark(false)
                        .setShowQa(isFaqEnabled);
        if (isFaqEnabled) {
            expFloatBtnConfig.setQaParam(ExpCoreUtil.generateQaParams("online_exam",
                    resultAndQuestionMark.getOnlineExamId(),
                    null,
                    null,
                    "exam3_biz_view",
                    resultAndQuestionMark.getExamName(),
                    resultAndQuestionMark.getOnlineExamId()));
        }

        BusinessFragmentConfig businessFragmentConfig = new BusinessFragmentConfig();
        businessFragmentConfig.setBusinessFragmentClass(OnlineBusinessFragment.class);
        // Parameters passed to OnlineBusinessFragment: exam name, online exam id and the user
        // session id.
        MapScriptable scriptable = new MapScriptable();
        scriptable.put("exam_name", resultAndQuestionMark.getExamName());
        scriptable.put("online_exam_id", resultAndQuestionMark.getOnlineExamId());
        scriptable.put("session_id", userExamSession.getUserExamSessionId());
        businessFragmentConfig.setFragmentParams(scriptable);

        ExamPaperStrategy paperStrategy = exam.getExamPaperStrategy();
        // Sub-questions are shown only when a paper strategy exists and its answer sheet mode
        // equals "SHOW_SUB_QUESTION". Question collection stays false unless the online exam has
        // an answer config.
        boolean showSubQuestion = paperStrategy != null && "SHOW_SUB_QUESTION".equals(paperStrategy.getAnswerSheetMode());
        boolean collectQuestion = false;
        OnlineExam onlineExam = resultAndQuestionMark.getOnlineExam();
        if (onlineExam != null) {
            AnswerConfig answerConfig = onlineExam.getAnswerConfig();
            if (answerConfig != null) {
                collectQuestion = answerConfig.isCollectQuestion();
            }
        }
        StandardAnalyseContainerActivity.launch(this, new StandardAnalyseContainerConfig.Builder()
                .setShowSubQuestion(showSubQuestion)
                .setCollectQuestion(collectQuestion)
                .setSessionId(userExamSession.getUserExamSessionId())
                .setDramaDirectorClass(OnlineDramaAnalyseDirector.class)
                .setFloatBtnConfig(expFloatBtnConfig.build())
                .setExamName(exam.getName())
                .setResultMode(ResultShowModeUtil.get(resultAndQuestionMark))
                .setBusinessFragmentConfig(businessFragmentConfig)
                .setOnlineExamId(resultAndQuestionMark.getOnlineExamId())
                .build());

    }

    /**
     * 展示成绩信息
     */
    private void showScore(UserExamSession session) {
        // With no presenter the pass model falls back to 0. Models 1 and 2 show accuracy with a
        // percent sign, for example accuracy 85 gives "85%"; any other model shows the score
        // formatted by NumberUtil with the score unit.
        updateScoreView(false);
        int passModel;
        if (mPresenter != null) {
            passModel = mPresenter.getPassModel();
        } else {
            passModel = 0;
        }
        showPassStatus(passModel, session);
        mRlScore.setVisibility(View.VISIBLE);
        if (passModel == 1 || passModel == 2) {
            // 按正确率显示
            mTvScoreValue.setText(String.valueOf(session.getAccuracy()));
            mTvScoreUnit.setText("%");
        } else {
            mTvScoreValue.setText(NumberUtil.decimalFormatScore(session.getScore(), 1));
            mTvScoreUnit.setText(R.string.ele_exp_ped_score_unit);
        }
        showResultDetail(session);
    }

    private void showResultDetail(UserExamSession session) {
        // 答对数量
        String resultText = session.getCorrectQuestionNumber() + "/" + session.getTotalQuestionNumber();
        SpannableString str = SpanUtils.getColorSpan(this,
                getString(R.string.ele_exp_ped_correct_count) + " ",
                resultText,
                R.color.ele_exp_color7);
        mCorrectCount.setText(str);
        //考试用时
        SpannableString spanUsedDuration = SpanUtils.getColorSpan(this,
                getString(R.string.ele_exp_ped_duration_title) + " ",
                DateUtils.formatRemainTime(this, session.getFixCostTime()),
                R.color.ele_exp_color7);
        mTvCostTime.setText(spanUsedDuration);
    }

    private void updateScoreView(boolean isWaitMark) {
        // The views become INVISIBLE rather than GONE, so the layout keeps their space whether or
        // not the score is displayed.
        boolean displayScore = mConfig.showScore() && !isWaitMark;
        mIvRain.setVisibility(displayScore ? View.VISIBLE : View.INVISIBLE);
        mTvScoreValue.setVisibility(displayScore ? View.VISIBLE : View.INVISIBLE);
        mTvScoreUnit.setVisibility(displayScore ? View.VISIBLE : View.INVISIBLE);
        mCorrectCount.setVisibility(displayScore ? View.VISIBLE : View.INVISIBLE);
        mTvCostTime.setVisibility(displayScore ? View.VISIBLE : View.INVISIBLE);
    }

    private void showWaitMark() {
        mTvResultHint.setText(R.string.ele_exp_ped_status_wait_for_mark);
    }

    private void showExamComplete() {
        mTvResultHint.setText(R.string.ele_exp_ped_complete_hint);
    }

    private void showPassStatus(int passModel, UserExamSession session) {
        // A null session leaves the hint and top image untouched.
        if (session == null) {
            return;
        }
        boolean passed = session.isPassed();
        // Pass model 2 counts as passed whatever the session says.
        if (passModel == 2) {
            passed = true;
        }
        showScoreTopBg(false, passed);
        // When the score is hidden, the completion hint replaces the pass text and the hint colour
        // is left as it was.
        if (mConfig.showScore()) {
            mTvResultHint.setText(passed ? R.string.ele_exp_ped_passed_qualified : R.string.ele_exp_ped_fail_qualified);
            mTvResultHint.setTextColor(passed ? HINT_COLOR_PASSED : HINT_COLOR_FAIL);
        } else {
            showExamComplete();
        }
    }

    private void startTimer() {
        mRpbTimer.setVisibility(View.VISIBLE);
        // Ticks every 200 ms to update the ring and closes the screen when the countdown ends;
        // onFinish first fills the ring completely.
        mCountDownTimer = new CountDownTimer(TIMER, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTimer(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateTimer(0);
                finish();
            }
        };
        mCountDownTimer.start();
    }

    private void updateTimer(long millisUntilFinished) {
        mMillisUntilFinished = millisUntilFinished;
        // Progress is elapsed time, not remaining time. Example: 1800 ms left draws 1200 of 3000.
        mRpbTimer.setProgress(TIMER - millisUntilFinished, TIMER);
    }

    /**
     * 成绩变化提示
     */
    private void judgeScore(PeriodicResultAndQuestionMark resultAndQuestionMark) {
        // Returns without any AI event when there is no current session.
        UserExamSession lastSession = resultAndQuestionMark.getLastUserExamSession();
        UserExamSession session = resultAndQuestionMark.getUserExamSession();
        if (session == null) {
            return;
        }
        if (lastSession == null) {//只有一次答题结果，取成绩显示
            // First attempt: value is the score fraction as a double, for example 45 out of 50
            // gives 0.9. Because the division is done in double, a total of 0 yields Infinity or
            // NaN instead of an exception. hash_code lets AI events aimed at this page be matched
            // in aiFinishCurrentPage.
            int totalScore = resultAndQuestionMark.getTotalScore();
            double value = (double) session.getScore() / totalScore;
            Map<String, Object> map = new HashMap<>();
            map.put("value", value);
            map.put("hash_code", hashCode());
            AIManager.getInstance().postEvent(AIConfig.EVENT_FIRST_RESULT, map);
        } else {
            // Later attempts compare accuracy. A rise posts the difference, for example 60 to 75
            // posts 15.
            int lastAccuracy = lastSession.getAccuracy();
            int accuracy = session.getAccuracy();
            if (lastAccuracy == accuracy) {//无变化
                AIManager.getInstance().postEvent(AIConfig.EVENT_KEEP);
            } else if (lastAccuracy > accuracy) {//正确率降低
                AIManager.getInstance().postEvent(AIConfig.EVENT_FALL);
            } else {//正确率提升
                AIManager.getInstance().postEvent(AIConfig.EVENT_ADVANCE, accuracy - lastAccuracy);
            }
            //满分
            if (BigDecimal.valueOf(session.getScore()).equals(BigDecimal.valueOf((double) resultAndQuestionMark.getTotalScore()))) {
                Map<String, String> map = new HashMap<>();
                map.put("hash_code", String.valueOf(hashCode()));
                AIManager.getInstance().postEvent(AIConfig.EVENT_RESULT_FULL_SCORE, map);
            }
        }
    }

    private void showMainBg() {
        // Decoded at half resolution on every call. The rain image is loaded only when the score
        // is shown and the session is not locally marked.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ele_exp_com_bg_result, getBitmapOption());
        mIvMain.setImageBitmap(bitmap);
        if (mConfig.showScore() && !mConfig.isLocalMark()) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ele_exp_ped_bg_score_result_passed, getBitmapOption());
            mIvRain.setImageBitmap(bitmap);
        }
    }

    private void showScoreTopBg(boolean isWaitMark, boolean isPassed) {
        int resId;
        // Waiting for marking, a hidden score or local marking all use the not-shown image;
        // otherwise the image follows the pass result.
        if (isWaitMark || !mConfig.showScore() || mConfig.isLocalMark()) {
            resId = R.drawable.ele_exp_ped_score_result_not_show;
        } else {
            if (isPassed) {
                resId = R.drawable.ele_exp_ped_score_result_passed;
            } else {
                resId = R.drawable.ele_exp_ped_socre_result_fail;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, getBitmapOption());
        mIvScoreResultBackground.setImageBitmap(bitmap);
    }

    private BitmapFactory.Options getBitmapOption() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each dimension, so a quarter of the pixels are kept. RGB_565
        // uses 2 bytes per pixel and has no alpha.
        options.inSampleSize = 2;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;

    }

    @ReceiveEvents(name = "event_exam_session_result")
    private void onExamSessionChange(ExamSessionPushValue sessionValue) {
        try {
            if (this.mConfig.getSessionId().equalsIgnoreCase(sessionValue.getUserExamSessionId())) {
                if (mPushSubscription != null && !mPushSubscription.isUnsubscribed()) {
                    mPushSubscription.unsubscribe();
                    mPushSubscription = null;
                    if (mPresenter != null) {
                        Log.d(TAG, "收到推送后请求接口");
                        mPresenter.start(false);
                    }
                }
            }
        } catch (NullPointerException e) {
        }
    }

    @ReceiveEvents(name = "ele_exp_core_ai_finish_current_page")
    private void aiFinishCurrentPage(MapScriptable data) {//退出当前页面
        if (data == null || !data.containsKey("hash_code") || !String.valueOf(data.get("hash_code")).equals(String.valueOf(hashCode()))) {//判断hashcode
            return;
        }
        if (mConfig.isSkipPreparePage()) {//如果跳过准备页，退出时直接关闭窗口
            AIManager.getInstance().hide3dCharacter();//关闭3D人物
            AIManager.getInstance().clear();//清除3D人物业务需求数据
        }
        finish();
    }

    /**
     * Serializable so launch can put it in the Intent bundle. It has only getters, so it is fixed
     * once Builder.build returns.
     */
    public static class Config implements Serializable {
        private String mSessionId;

        private Long mUserLatestAnswerTime;

        private boolean mIsSkipPreparePage;

        private boolean mShowScore;

        private boolean mIsLocalMark;

        private String mExamName;

        private String mBusinessType;

        public String getBusinessType() {
            return mBusinessType;
        }

        public String getSessionId() {
            return mSessionId;
        }

        public Long getUserLatestAnswerTime() {
            return mUserLatestAnswerTime;
        }

        public boolean isSkipPreparePage() {
            return mIsSkipPreparePage;
        }

        public boolean showScore() {
            return mShowScore;
        }

        public boolean isLocalMark() {
            return mIsLocalMark;
        }

        public String getExamName() {
            return mExamName;
        }


        /**
         * mShowScore defaults to true; the other booleans default to false and the strings to
         * null.
         */
        public static class Builder {
            private String mSessionId;

            private Long mUserLatestAnswerTime;

            private boolean mIsSkipPreparePage;

            private boolean mShowScore = true;

            private boolean mIsLocalMark;

            private String mExamName;

            private String mBusinessType;

            public Builder setSessionId(String sessionId) {
                mSessionId = sessionId;
                return this;
            }

            public Builder setUserLatestAnswerTime(Long userLatestAnswerTime) {
                mUserLatestAnswerTime = userLatestAnswerTime;
                return this;
            }

            public Builder setIsSkipPreparePage(boolean isSkipPreparePage) {
                mIsSkipPreparePage = isSkipPreparePage;
                return this;
            }

            public Builder setShowScore(boolean showScore) {
                mShowScore = showScore;
                return this;
            }

            public Builder setIsLocalMark(boolean isLocalMark) {
                mIsLocalMark = isLocalMark;
                return this;
            }

            public Builder setExamName(String examName) {
                mExamName = examName;
                return this;
            }

            public Builder setBusinessType(String businessType) {
                mBusinessType = businessType;
                return this;
            }

            /**
             * Copies each field into a new Config, so later setter calls on this Builder do not
             * change configs already built.
             */
            public Config build() {
                Config config = new Config();
                config.mSessionId = this.mSessionId;
                config.mUserLatestAnswerTime = this.mUserLatestAnswerTime;
                config.mIsSkipPreparePage = this.mIsSkipPreparePage;
                config.mShowScore = this.mShowScore;
                config.mIsLocalMark = this.mIsLocalMark;
                config.mExamName = this.mExamName;
                config.mBusinessType = this.mBusinessType;
                return config;
            }
        }
    }
}
