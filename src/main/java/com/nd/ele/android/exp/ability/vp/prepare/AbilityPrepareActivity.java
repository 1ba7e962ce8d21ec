/*
 * Shows the preparation screen for an ability exam: it reads the config stored under
 * PREPARE_CONFIG, builds a presenter for that exam id, and renders the exam name, answer duration,
 * time window and HTML description that the presenter passes to refreshView. The bottom bar's
 * right slot holds either a fragment supplied by the presenter or the shared response button
 * fragment, and clicks on that button go back to the presenter. mIsRefreshByResume and mIsOnPause
 * together decide whether coming back to the screen reloads the exam detail. The presenter is
 * unsubscribed in onStop and resumed in onReadyResume.
 */
package com.nd.ele.android.exp.ability.vp.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseCompatActivity;
import com.nd.ele.android.exp.ability.vp.history.AbilityHistoryListActivity;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.ability.AbilityExam;
import com.nd.ele.android.exp.data.model.ability.AbilityExamDetail;
import com.nd.ele.android.exp.data.model.ability.AbilityExamUser;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.velsavan.android.rt.RichTextView;

public class AbilityPrepareActivity extends AbilityBaseCompatActivity implements AbilityPrepareContract.View, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private static final String PREPARE_CONFIG = "prepare_config";
    private static final String TAG = "AbilityPrepareActivity";
    private ExpComSimpleHeader mSimpleHeader;
    private RichTextView mRtvDescription;
    private TextView mTvResponseDuration;
    private LinearLayout mLlResponseDuration;
    private LoadingAndTipView mLoadingAndTipView;
    private TextView mTvTimeRequirement;
    private String mAbilityExamId;
    private AbilityPrepareContract.Presenter mPresenter;
    /**
     * Set by startResponse, setIsRefreshByResume or the refresh event, and cleared by
     * onReadyResume after it triggers one reload.
     */
    private boolean mIsRefreshByResume;
    private BottomBar mBottomBar;
    private TextView mTvResponseHistory;
    private SwipeRefreshLayoutPlus mSrlPrepare;
    /**
     * Copied from the presenter in refreshView and passed to the history list. It stays 0 until
     * the first detail arrives.
     */
    private int mPassModel;
    private AbilityExamDetail mExamDetail;
    /**
     * A single instance is reused for the whole activity, so the content, tip and enabled state
     * set on it carry over whenever showResponseBtnFragment re-attaches it.
     */
    private ExpResponseBtnFragment mStatusBtnFragment = new ExpResponseBtnFragment();
    /**
     * Set in onPause and cleared at the end of onReadyResume, so it marks a resume that follows a
     * pause.
     */
    private boolean mIsOnPause;
    @Restore(PREPARE_CONFIG)
    private AbilityPrepareConfig mAbilityPrepareConfig;

    public AbilityPrepareActivity() {
    }

    /**
     * A null config only logs and starts nothing.
     */
    public static void launch(Context context, AbilityPrepareConfig args) {
        if (args == null) {
            ExpLog.e(TAG, "config == null");
            return;
        }
        context.startActivity(getIntent(context, args));
    }

    public static void launch(Context context, AbilityPrepareConfig args, int flags) {
        if (args == null) {
            ExpLog.e(TAG, "config == null");
            return;
        }
        Intent mIntent = getIntent(context, args);
        // setFlags replaces any flags already on the intent instead of adding to them.
        mIntent.setFlags(flags);
        context.startActivity(mIntent);
    }

    private static Intent getIntent(Context context, AbilityPrepareConfig args) {
        Intent intent = new Intent(context, AbilityPrepareActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(PREPARE_CONFIG, args);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ability_activity_prepare;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // When the config is missing, the init steps below are skipped, so no views, listeners or
        // presenter are set up.
        if (mAbilityPrepareConfig == null) {
            ExpLog.e(TAG, "config == null");
            return;
        }

        // The order matters: initData supplies mAbilityExamId for the presenter, and initView must
        // bind the header, history link and refresh layout before initClickEvent attaches
        // listeners to them.
        initData();
        initView();
        initClickEvent();
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new AbilityPreparePresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mAbilityExamId);
        mPresenter.start();
    }

    @Override
    public void onReadyResume() {
        super.onReadyResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        // Two cases trigger a reload here: a pending reload flag, or a pull-refresh that was still
        // spinning when the screen was paused, so the spinning request is issued again.
        if (mIsRefreshByResume) {
            mIsRefreshByResume = false;
            mSrlPrepare.setRefreshing(true);
            mPresenter.getExamDetail();
        } else {
            if (mIsOnPause && mSrlPrepare != null && mSrlPrepare.isRefreshing()) {
                mIsRefreshByResume = false;
                mSrlPrepare.setRefreshing(true);
                mPresenter.getExamDetail();
            }
        }
        if (mIsOnPause) {
            mIsOnPause = false;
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
            // Stops presenter work while the screen is hidden; onReadyResume restarts it through
            // onResume and, if flagged, getExamDetail.
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServerTimeUtils.onDestroy();

    }

    private void initData() {
        mAbilityExamId = mAbilityPrepareConfig.getAbilityExamId();
    }

    protected void initView() {
        mSimpleHeader = (ExpComSimpleHeader) findView(R.id.sh_header);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mSrlPrepare = (SwipeRefreshLayoutPlus) findView(R.id.srl_prepare);
        mTvTimeRequirement = (TextView) findView(R.id.tv_time_requirement);
        mTvResponseHistory = (TextView) findView(R.id.tv_response_history);
        mLlResponseDuration = (LinearLayout) findView(R.id.ll_response_duration);
        mTvResponseDuration = (TextView) findView(R.id.tv_response_duration);
        mRtvDescription = (RichTextView) findView(R.id.tv_description_content);
        mSrlPrepare.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mSrlPrepare.setScrollview((ScrollView) findView(R.id.sv_description));
        // Pull-to-refresh starts out disabled for this screen.
        mSrlPrepare.setEnabled(false);
        mBottomBar = (BottomBar) findView(R.id.bb_bottom_bar);

    }

    protected void initClickEvent() {
        mSimpleHeader.bindBackAction(this);
        mStatusBtnFragment.setOnClickListener(new ExpResponseBtnFragment.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // Clicks on the shared response button are handed straight to the presenter.
                mPresenter.clickResponseBtn();
            }
        });

        mTvResponseHistory.setOnClickListener(this);
        mSrlPrepare.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        mPresenter.getExamDetail();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within the fast-click window are ignored, so the
        // history screen is not launched twice.
        if (FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }

        if (v.getId() ==  R.id.tv_response_history) {
            // Uses the presenter's exam id and the pass model cached by the last refreshView.
            AbilityHistoryListActivity.launch(this, new AbilityHistoryListActivity.Config.Builder()
                    .setOnlineExamId(mPresenter.getExamId())
                    .setPassModel(mPassModel)
                    .build());
        }
    }

    @Override
    public void startResponse(String responseStyle) {
        // Setting the flag makes the exam detail reload the next time this screen resumes. The
        // button stays disabled until setResponseBtnContent or setResponseBtnEnable enables it
        // again.
        mIsRefreshByResume = true;
        setResponseBtnEnable(false);
        mPresenter.handleResponseClick();
    }

    @Override
    public void showResponseLoading(boolean isLoading) {
        mStatusBtnFragment.setIsLoading(isLoading);
    }

    @Override
    public void setEnrollBtn(Fragment fragment) {
        if (mBottomBar != null) {
            FragmentManager fm = getSupportFragmentManager();
            // A null fragment is passed to addRightBtnView without hiding the left button.
            if (fragment == null) {
                FragmentTransaction transaction = fm.beginTransaction();
                mBottomBar.addRightBtnView(transaction, fragment);
                return;
            }

            // 右侧按钮若已显示当前要显示的按钮,直接刷新按钮状态并返回。
            Fragment rightFragment = mBottomBar.getRightFragment();
            // The check compares classes, not instances: a new instance of the type already shown
            // is dropped, and the presenter refreshes the existing one instead.
            if (rightFragment != null && rightFragment.getClass() == fragment.getClass()) {
                mPresenter.refreEnrollBtn();
                return;
            }
            FragmentTransaction transaction = fm.beginTransaction();
            mBottomBar.addRightBtnView(transaction, fragment);
            // Showing a new right-side fragment hides the left button.
            mBottomBar.hideLeftBtnView();
        }
    }

    @Override
    public void showResponseBtnFragment() {
        Fragment rightFragment = mBottomBar.getRightFragment();
        // Attaches mStatusBtnFragment only when the right slot is empty or holds another type, so
        // repeated content updates do not start a new transaction.
        if (rightFragment == null || rightFragment.getClass() != ExpResponseBtnFragment.class) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            mBottomBar.addRightBtnView(transaction, mStatusBtnFragment);
        }
    }

    @Override
    public void refreshView(AbilityExamDetail periodicExamDetail) {
        if (periodicExamDetail == null) {
            ExpLog.e(TAG, "periodicExamDetail is null!");
            return;
        }
        mExamDetail = periodicExamDetail;
        // The pass model is cached before the null-exam check, so it updates even when the exam
        // part is missing.
        mPassModel = mPresenter.getPassModel();
        AbilityExam.Exam periodicExam = periodicExamDetail.getExam();
        if (periodicExam == null) {
            ExpLog.e(TAG, "periodicExam is null!");
            return;
        }

        mSimpleHeader.setCenterText(periodicExam.getName());
        setHistoryBtnState(periodicExamDetail);

        // The value is divided by 60 with integer division before formatting, e.g. 5400 shows 90
        // and 59 shows 0. Zero or a negative value hides the whole duration row.
        long minute = periodicExam.getAnswerTime();
        if (minute <= 0) {
            mLlResponseDuration.setVisibility(View.GONE);
        } else {
            mLlResponseDuration.setVisibility(View.VISIBLE);
            mTvResponseDuration.setText(AppContextUtil.getString(R.string.ele_exp_ability_duration, minute / 60));
        }
        showExamTime(periodicExam);
        String description = periodicExam.getDescription();
        // An empty description leaves the earlier rich text in place rather than clearing it.
        if (!TextUtils.isEmpty(description)) {
            mRtvDescription.setHtmlFromString(description);
        }
    }

    private void showExamTime(AbilityExam.Exam periodicExam) {
        String startTime = periodicExam.getStartTime();
        String endTime = periodicExam.getEndTime();

        // Both times are formatted by TimeUtils and then inserted into the date-range string
        // resource.
        String timeStr = getString(R.string.ele_exp_ability_date_to_date,
                TimeUtils.dateToYMDhhmmString(startTime), TimeUtils.dateToYMDhhmmString(endTime));
        mTvTimeRequirement.setText(timeStr);
    }

    private void setHistoryBtnState(AbilityExamDetail allPeriodicExamDetail) {
        AbilityExamUser examUser = allPeriodicExamDetail.getAbilityExamUser();
        // The history link shows only when a user record exists and has a non-empty latest submit
        // time.
        boolean result = examUser != null && !TextUtils.isEmpty(examUser.getLatestSubmitTime());
        mTvResponseHistory.setVisibility(result ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the sticky event so it is not delivered again, and only marks the screen for reload;
     * the fetch itself happens in onReadyResume.
     */
    @ReceiveEvents(name = "ele.exp.ped.refresh_prepare_fragment")
    private void refreshStatus() {
        ExpLog.d(TAG, "refreshStatus");
        EventBus.clearStickyEvents("ele.exp.ped.refresh_prepare_fragment");
        mIsRefreshByResume = true;
    }

    @Override
    public void setResponseBtnContent(String content, boolean clickable) {
        // The two-argument form passes a null tip.
        setResponseBtnContent(content, null, clickable);
    }

    @Override
    public void setResponseBtnContent(String content, String status, boolean clickable) {
        // Makes sure the shared button fragment is attached first, then sets its content, tip and
        // enabled state, and ends any loading spinner on it.
        showResponseBtnFragment();
        mStatusBtnFragment.setContent(content);
        mStatusBtnFragment.setTip(status);
        setResponseBtnEnable(clickable);
        showResponseLoading(false);
    }

    @Override
    public void setResponseBtnEnable(boolean enable) {
        mStatusBtnFragment.setEnabled(enable);
    }

    @Override
    public void setIsRefreshByResume(boolean isRefreshByResume) {
        mIsRefreshByResume = isRefreshByResume;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSrlPrepare.setRefreshing(refreshing);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            // Hiding the loading view also stops the pull-refresh spinner, so one call ends either
            // kind of load.
            mSrlPrepare.setRefreshing(false);
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                // Retry runs the presenter's full start sequence again, not only getExamDetail.
                mPresenter.start();
            }
        });
    }

    @Override
    public void showToast(String message) {
        showMessage(message);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
