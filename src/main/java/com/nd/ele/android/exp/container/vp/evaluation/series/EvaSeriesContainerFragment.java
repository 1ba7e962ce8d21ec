/*
 * Hosts the paper player and the response title bar for a series session. It reacts to bus events
 * to track loading, submission and back presses. On creation the presenter builds an ExpCoreConfig
 * and calls back showPaperPlayerFragment, which stores that config. The title bar is then built
 * from both the container config and the stored core config. After the player posts its
 * load-success event, a back press becomes a manual submit instead of closing the screen. A
 * successful submit finishes the activity.
 */
package com.nd.ele.android.exp.container.vp.evaluation.series;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarConfig;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class EvaSeriesContainerFragment extends ContainerBaseFragment implements EvaSeriesContainerContract.View {
    public static final String TAG = "ResponseContainerFragment";

    private static final String CONTAINER_CONFIG = "container_config";
    @Restore(CONTAINER_CONFIG)
    private EvaSeriesContainerConfig mContainerConfig;

    /**
     * Set only by showPaperPlayerFragment. showTitleBarFragment reads it, so it must already be
     * set by then.
     */
    private ExpCoreConfig mExpCoreConfig;

    private ProblemContext mProblemContext;
    /**
     * Stays false until the player reports it loaded, and decides whether back means finish or
     * submit.
     */
    private boolean mPaperPlayerLoadFinish;

    private LoadingAndTipView mViewLoadingAndTip;
    private EvaSeriesContainerContract.Presenter mPresenter;

    public static EvaSeriesContainerFragment newInstance(
            EvaSeriesContainerConfig seriesContainerConfig) {
        return FragmentBuilder.create(new EvaSeriesContainerFragment())
                .putSerializable(CONTAINER_CONFIG, seriesContainerConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide the ids used below: view_loading_and_tip, fl_title_bar and
        // fl_paper_player.
        return com.nd.ele.android.exp.container.R.layout.ele_exp_ctn_fragment_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        // Order matters. presenter.start() calls showPaperPlayerFragment synchronously, which sets
        // mExpCoreConfig before showTitleBarFragment dereferences it on the next line.
        initPresenter();
        showTitleBarFragment();
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(com.nd.ele.android.exp.container.R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new EvaSeriesContainerPresenter(this,
                ExpDataLayerHelper.INSTANCE.getDataLayer(),
                mContainerConfig,
                SchedulerProvider.getInstance());
        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            // Clears the presenter's subscriptions whenever the fragment leaves view.
            mPresenter.unSubscribe();
        }
    }

    /**
     * Takes the paging and submit-button flags from the core config the presenter built. It does
     * not take them from the container config.
     */
    private void showTitleBarFragment() {
        ResponseTitleBarConfig config = new ResponseTitleBarConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                .setTime(mContainerConfig.getExerciseTime())
                .setPagingEnabled(mExpCoreConfig.isPagingEnable())
                .setDismissSubmitPaperBtn(mExpCoreConfig.getFloatBtnConfig().isDismissSubmitPaper())
                .build();
        ResponseTitleBarFragment fragment = ResponseTitleBarFragment.newInstance(config);
        addFragment(fragment, com.nd.ele.android.exp.container.R.id.fl_title_bar);
    }

    @Override
    public void showPaperPlayerFragment(com.nd.ele.android.exp.core.player.paper.ExpCoreConfig expCoreConfig) {
        mExpCoreConfig = expCoreConfig;
        addFragment(PaperPlayerFragment.newInstance(mExpCoreConfig),
                com.nd.ele.android.exp.container.R.id.fl_paper_player);
    }

    private void addFragment(Fragment fragment, int containerViewId) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // replace rather than add, so a retry that calls start() again swaps out the earlier
        // player instead of stacking a second one.
        transaction.replace(containerViewId, fragment);
        transaction.commit();
    }

    @Override
    public boolean isAddedFragment() {
        return isAdded();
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
    public void showErrorIndicator(Throwable t) {
        // Retry reruns start(), which shows loading again and rebuilds the paper player.
        mViewLoadingAndTip.showFail(t, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    /**
     * Fired by the paper player. It marks loading as finished, caches the problem context and
     * tells the title bar to show itself with the start info.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        mPaperPlayerLoadFinish = true;

        mProblemContext = ExpCacheManager.getInstance().getProblemContext();

        setLoadingIndicator(false);
        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", startAnswerInfo);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void onBackPressed() {
        // Before load finishes there is nothing to submit, so the screen simply closes. After
        // load, submitting goes through the submit flow, and ON_SUBMIT_SUCCESS closes the screen
        // later.
        if (mPaperPlayerLoadFinish) {
            ExpExtraEventProvider.postManualSubmit();
        } else {
            getActivity().finish();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SUBMIT_SUCCESS")
    private void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        getActivity().finish();
    }

    @ReceiveEvents(name = "ele.exp.core.ON_QUESTION_MARK")
    private void onQuestionMark(QuestionMarkInfo info) {
        if (info == null) {
            ExpLog.e("ResponseContainerFragment#onQuestionMark()",
                    "questionMarkInfo is null");
            return;
        }
        // Any mark status other than 2 triggers a submit without a confirmation prompt. Status 2
        // leaves the paper open.
        if (info.getStatus() != 2) {
            ExpExtraEventProvider.postNoConfirmSubmit();
        }
    }
}
