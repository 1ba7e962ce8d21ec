/*
 * Shows an online exam's result screen, opened through launch with a serialized
 * OnlineResultConfig. afterCreate builds a six-column answer-card grid and then starts an
 * OnlineResultPresenter. The presenter calls back through the view contract, and refreshView must
 * come before showAnswerCard. refreshView stores the result and fills a header that is created
 * once. showAnswerCard then pushes session, Q&A, sub-question and collect settings into the
 * AnswerCardIntermediary and refreshes the grid. onStop unsubscribes the presenter, and
 * onReadyResume restarts it when the screen returns from a pause with the loading/tip view still
 * showing. A bottom-bar response button and a header share button also route their clicks to the
 * presenter.
 */
package com.nd.ele.android.exp.period.vp.online.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.AnalysisStrategy;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;
import java.util.Map;

/**
 * 定时测结果页
 */
public class OnlineResultActivity extends PeriodBaseCompatActivity implements OnlineResultContract.View {

    private static final String RESULT_CONFIG = "result_config";
    private OnlineResultContract.Presenter mPresenter;

    private ExpComSkinHeader mShHeader;
    private LoadingAndTipView mViewLoadingAndTip;

    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRvAnswerCard;

    private RecyclerViewHeaderFooterAdapter mAdapter;
    private AnswerCardIntermediary mIntermediary;
    /**
     * Created eagerly so its listener and content setters work before it is placed in the bottom
     * bar.
     */
    private ExpResponseBtnFragment mResponseBtnFragment = new ExpResponseBtnFragment();
    private BottomBar mBottomBar;

    @Restore(RESULT_CONFIG)
    private OnlineResultConfig mResultConfig;
    private PeriodicResultAndQuestionMark mResultAndQuestionMark;
    private OnlineResultHeaderView mHeaderView;

    /**
     * Set by onPause and cleared on each resume, so onReadyResume can tell a return from a pause
     * apart from the first resume.
     */
    private boolean mIsOnPause;

    /**
     * The "online_result" consume mark starts before the null check, so a null config logs and
     * opens nothing; iEnd in refreshView is the matching call.
     */
    public static void launch(Context context, OnlineResultConfig resultConfig) {
        ConsumeUtils.iStart("online_result");
        if (resultConfig == null) {
            ExpLog.e("PeriodResultActivity", "config == null");
            return;
        }

        Intent intent = new Intent(context, OnlineResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_CONFIG, resultConfig);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_online_result;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The views, adapter and intermediary are built first, because the presenter calls back
        // into them once started.
        initView();
        initPresenter();
    }

    private void initView() {
        mShHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_answer_card);
        mRvAnswerCard = (RecyclerView) findView(R.id.rv_answer_card);
        // With 6 spans, each row holds six cells.
        GridLayoutManager layoutManager = new GridLayoutManager(this, AnswerCardIntermediary.ANSWER_CARD_COLUMN);
        mRvAnswerCard.setLayoutManager(layoutManager);
        // mResultAndQuestionMark is still null here, so the mode is 0; showAnswerCard sets the
        // real mode once data arrives.
        mIntermediary = new AnswerCardIntermediary(this, getResultShowMode());
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mRvAnswerCard.setAdapter(mAdapter);

        mShHeader.bindBackAction(this);
        mResponseBtnFragment.setOnClickListener(new ExpResponseBtnFragment.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                mPresenter.clickResponse();
            }
        });
        mBottomBar = (BottomBar) findView(R.id.bb_bottom_bar);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        // Pull-to-refresh is off for the user; the presenter still shows and hides the spinner
        // through setRefreshing and setLoadingIndicator.
        mSwipeRefreshLayout.setEnabled(false);
    }

    protected void initPresenter() {
        mPresenter = new OnlineResultPresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mResultConfig);
        mPresenter.start();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Reloads only when a pause happened while the loading/tip view was visible, since
        // onStop's unSubscribe may have cut that load short.
        if (mIsOnPause && mViewLoadingAndTip != null && mViewLoadingAndTip.getVisibility() == View.VISIBLE) {
            mPresenter.start();
        }
        mIsOnPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void refreshView(PeriodicResultAndQuestionMark resultAndQuestionMark) {
        ConsumeUtils.iEnd("online_result");
        // Must be stored before addHeaderView and before showAnswerCard, which dereferences it
        // without a null check.
        mResultAndQuestionMark = resultAndQuestionMark;
        mShHeader.setCenterText(mPresenter.getExamName());
        addHeaderView();
    }

    @Override
    public void showAnswerCard(List<ResultAnswerCardInfo> answerCardInfoList) {
        UserExamSession userExamSession = mResultAndQuestionMark.getUserExamSession();//用户考试记录
        // With no user exam session, the intermediary is left unconfigured and the grid is not
        // refreshed.
        if (userExamSession == null) {
            return;
        }

        // Q&A params are built only when the FAQ is enabled; otherwise null goes to the
        // intermediary together with isShowQa false.
        boolean isShowQa = ExpCoreUtil.isFaqEnabled(mResultAndQuestionMark.getModuleSettings(), mResultAndQuestionMark.getBizViewConfig());//是否显示答疑入口
        Map<String, String> qaParams = null;
        if(isShowQa){
            qaParams = ExpCoreUtil.generateQaParams("online_exam",
                    mResultConfig.getOnlineExamId(), null, null, "exam3_biz_view",
                    mPresenter.getExamName(), mResultConfig.getOnlineExamId());
        }

        mIntermediary.setIsShowQa(isShowQa);
        mIntermediary.setQaParam(qaParams);
        mIntermediary.setSessionId(userExamSession.getUserExamSessionId());
        mIntermediary.setUserExamSessionState(userExamSession.getStatus());
        mIntermediary.setCanAnalyse(mResultAndQuestionMark.isCanAnalysis());
        // Appends to whatever the intermediary already holds, so each call adds its items after
        // earlier ones.
        mIntermediary.addData(answerCardInfoList);
        mIntermediary.setExamName(mPresenter.getExamName());
        mIntermediary.setResultMode(getResultShowMode());
        mIntermediary.setOnlineExamId(mResultConfig.getOnlineExamId());
        boolean isShowSubQuestion = false;

        PeriodicExamSession periodicExamSession = mResultAndQuestionMark.getPeriodicExamSession();
        if (periodicExamSession != null) {
            PeriodicExamSession.Exam exam = periodicExamSession.getExam();
            if (exam != null) {
                ExamPaperStrategy examPaperStrategy = exam.getExamPaperStrategy();
                if (examPaperStrategy != null) {
                    // True only for the exact mode string; a null anywhere along session, exam or
                    // strategy leaves it false.
                    isShowSubQuestion = "SHOW_SUB_QUESTION".equals(examPaperStrategy.getAnswerSheetMode());
                }
            }
        }

        mIntermediary.setShowSubQuestion(isShowSubQuestion);
        boolean isCollectQuestion = false;
        OnlineExam onlineExam = mResultAndQuestionMark.getOnlineExam();
        if (onlineExam != null) {
            AnswerConfig answerConfig = onlineExam.getAnswerConfig();
            if (answerConfig != null) {
                isCollectQuestion = answerConfig.isCollectQuestion();
            }
        }
        mIntermediary.setCollectQuestion(isCollectQuestion);

        // Notified after every setter so that freshly bound cells use the new state.
        mAdapter.notifyDataSetChanged();
        // More than six cells means more than one row. Example: 7 cells make 2 rows, and the grid
        // is fixed at 105 dp high so it scrolls inside its own area; six or fewer keep the layout
        // height.
        if (mIntermediary.getItemCount() > AnswerCardIntermediary.ANSWER_CARD_COLUMN) {
            ViewGroup.LayoutParams params = mRvAnswerCard.getLayoutParams();
            params.height = ResourceUtils.dpToPx(OnlineResultActivity.this, 105);
            mRvAnswerCard.setLayoutParams(params);
        }
    }

    /**
     * The header is created and added to the adapter only once; later refreshes reuse it with the
     * new data.
     */
    private void addHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = new OnlineResultHeaderView(this);
            mAdapter.addHeader(mHeaderView);
        }
        mHeaderView.refreshView(this, mResultAndQuestionMark, mPresenter.getExamName(), mResultConfig.getOnlineExamId());
    }

    @Override
    public void setResponseBtnContent(String result, String time, boolean isResultVisible) {
        // The fragment is put in place before its content is set; the call ends by clearing the
        // loading state.
        showResponseBtnFragment();
        mResponseBtnFragment.setContent(result);
        mResponseBtnFragment.setTip(time);
        // The button is clickable only when the result can be shown.
        mResponseBtnFragment.setEnabled(isResultVisible);
        showResponseLoading(false);
    }

    @Override
    public void showResponseBtnFragment() {
        Fragment fragment = mBottomBar.getRightFragment();
        // Adds the fragment only when the right slot is empty or holds another class, so repeated
        // calls do not add it twice.
        if (fragment == null || fragment.getClass() != ExpResponseBtnFragment.class) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            mBottomBar.addRightBtnView(fragmentTransaction, mResponseBtnFragment);
        }
    }

    @Override
    public void setResponseBtnVisibility(boolean isShow) {
        if (mBottomBar != null) {
            if (isShow) {
                mBottomBar.showRightBtnView();
            } else {
                mBottomBar.hideRightBtnView();
            }
        }
    }

    @Override
    public void setBottomBarVisibility(boolean isShow) {
        if (mBottomBar != null) {
            if (isShow) {
                mBottomBar.setVisibility(View.VISIBLE);
            } else {
                mBottomBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showResponseLoading(boolean isShow) {
        mResponseBtnFragment.setIsLoading(isShow);
    }

    @Override
    public void showShareBtn() {
        mShHeader.bindRightView(R.drawable.ele_exp_com_selector_header_share2, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickShareBtn(getActivity());
            }
        });
        mShHeader.getRightView().setContentDescription(getString(R.string.ele_exp_com_share));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5668 is handled: its request code, result code and intent are sent out
        // as the app-wide "event_authorize_callback" event.
        if (requestCode == 5668) {
            MapScriptable authData = new MapScriptable();
            authData.put("share_request_code", requestCode);
            authData.put("share_result_code", resultCode);
            authData.put("share_data", data);
            AppFactory.instance().triggerEvent(this, "event_authorize_callback", authData);
        }
    }

    @Override
    public void showToast(String text) {
        showMessage(text);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the presenter's work; onReadyResume may restart it later.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {//开始加载
            mViewLoadingAndTip.showLoadingView();
        } else {//加载完成
            // Finishing a load also stops any swipe spinner left running.
            mSwipeRefreshLayout.setRefreshing(false);
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry reruns the presenter's whole start sequence.
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                mPresenter.start();
            }
        });
    }

    @Override
    public Context getActivity() {
        return this;
    }

    /**
     * Follows session, exam and analysis strategy to isShowQuestionScore: true gives 2, false
     * gives 1, and any null link gives 0.
     */
    private int getResultShowMode() {
        Boolean isShowScore = null;
        if (mResultAndQuestionMark != null) {
            PeriodicExamSession periodicExamSession = mResultAndQuestionMark.getPeriodicExamSession();
            if (periodicExamSession != null) {
                PeriodicExamSession.Exam exam = periodicExamSession.getExam();
                if (exam != null) {
                    AnalysisStrategy analysisStrategy = exam.getAnalysisStrategy();
                    if (analysisStrategy != null) {
                        isShowScore = analysisStrategy.isShowQuestionScore();
                    }
                }
            }
        }
        // 2: show score, 1: show answer only, 0: unknown
        if (isShowScore != null) {
            return isShowScore ? 2 : 1;

        } else {
            return 0;
        }
    }

    /**
     * Returns the exam name from the periodic session, or null if the result or any link in the
     * chain is missing; the screen itself uses the presenter's getExamName instead.
     */
    public String getExamName() {
        if (mResultAndQuestionMark == null) {
           return null;
        }
        PeriodicExamSession periodicExamSession = mResultAndQuestionMark.getPeriodicExamSession();
        if (periodicExamSession == null) {
            return null;
        }
        PeriodicExamSession.Exam exam = periodicExamSession.getExam();
        return exam != null ? exam.getName() : null;
    }
}
